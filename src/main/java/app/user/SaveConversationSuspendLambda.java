/*
 * Suspendable block that writes one conversation into the key-value store in the given holder,
 * keyed by the conversation's own id. create copies the holder and conversation onto a new
 * continuation, and invoke runs that copy with a unit result. The write completes in one call, and
 * the read and remove blocks that take that id as key address the same entry.
 */
package app.user;

import app.di.Holder;
import conversation.model.Conversation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import storage.KeyValueStore;

@DebugMetadata(
        c = "zendesk.lorlavex.android.internal.user.UserStorage$saveConversation$2",
        f = "UserStorage.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SaveConversationSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Holder storage;
    // Supplies both the stored value and, through its id, the key it is stored under.
    public final Conversation conversation;

    public SaveConversationSuspendLambda(Holder $storage, Conversation $conversation, Continuation<? super SaveConversationSuspendLambda> completion) {
        super(2, (Continuation) completion);
        this.storage = $storage;
        this.conversation = $conversation;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope argument is ignored; the copy keeps the same captured holder and conversation.
        return (Continuation<Unit>) (Continuation) new SaveConversationSuspendLambda(storage, conversation, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Starting with unit lets the failure check below pass on a normal run.
        return ((SaveConversationSuspendLambda) (Object) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If resumed with a failure, the failure is rethrown here and nothing is written.
        ResultKt.throwOnFailure($result);
        ((KeyValueStore) storage.first).put(conversation.getId(), conversation, Conversation.class);
        // Returns unit because the write has no result for the awaiting caller.
        return Unit.INSTANCE;
    }
}
