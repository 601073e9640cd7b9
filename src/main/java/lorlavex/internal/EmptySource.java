package lorlavex.internal;

import lorlavex.ConversationFetchResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptySource implements AsyncSource {
    @Override
    public final <T> Object fetch(HandleAuthErrorContinuation handleAuthErrorContinuation, Continuation<? super ConversationFetchResult<? extends T>> continuation) {
        return new ConversationFetchResult.Found<>(Unit.INSTANCE);
    }
}
