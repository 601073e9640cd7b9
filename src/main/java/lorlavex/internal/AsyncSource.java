package lorlavex.internal;

import lorlavex.ConversationFetchResult;
import kotlin.coroutines.Continuation;

public interface AsyncSource {
    <T> Object fetch(HandleAuthErrorContinuation handleAuthErrorContinuation, Continuation<? super ConversationFetchResult<? extends T>> continuation);
}
