/*
 * Suspendable block that reads the value stored under one key and returns it as a conversation, or
 * whatever the store yields. create copies the captured holder and key onto a new continuation,
 * and invoke runs that copy with a unit result. The read finishes in a single call, and the class
 * passed to the store is chosen from the target type's name.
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
        c = "zendesk.lorlavex.android.internal.user.UserStorage$getConversation$2",
        f = "UserStorage.kt",
        l = {},
        m = "invokeSuspend"
)
public final class GetConversationSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Holder storage;
    // Passed to the store unchanged on every branch below.
    public final String key;

    public GetConversationSuspendLambda(Holder $storage, String $key, Continuation<? super GetConversationSuspendLambda> completion) {
        super(2, (Continuation) completion);
        this.storage = $storage;
        this.key = $key;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GetConversationSuspendLambda(storage, key, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GetConversationSuspendLambda) (Object) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the block is resumed with a failure, the failure is rethrown here, before the store
        // is read.
        ResultKt.throwOnFailure($result);
        KeyValueStore store = (KeyValueStore) storage.first;
        // The branch below is chosen by this class name, read at run time.
        String name = Conversation.class.getName();
        // Boxed primitive types are read through their primitive class
        switch (name.hashCode()) {
            // Each case pairs a hash with an equals check on the full name, so a hash match alone
            // never picks a branch. An unmatched name breaks out of the switch to the default
            // read.
            case -2056817302:
                if (name.equals("java.lang.Integer")) {
                    return (Conversation) (Object) store.get(this.key, int.class);
                }
                break;
            case -527879800:
                if (name.equals("java.lang.Float")) {
                    return (Conversation) (Object) store.get(this.key, float.class);
                }
                break;
            case 344809556:
                if (name.equals("java.lang.Boolean")) {
                    return (Conversation) (Object) store.get(this.key, boolean.class);
                }
                break;
            case 398795216:
                if (name.equals("java.lang.Long")) {
                    return (Conversation) (Object) store.get(this.key, long.class);
                }
                break;
        }
        // Reached whenever no boxed-type branch has returned, and reads with the conversation
        // class itself.
        return store.get(this.key, Conversation.class);
    }
}
