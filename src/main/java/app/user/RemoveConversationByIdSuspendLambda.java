/*
 * Suspendable block that deletes the entry stored under one conversation id from the key-value
 * store in the given holder. create rebuilds the block with the same holder and id on a new
 * continuation, and invoke runs that copy with a unit result. The deletion completes within
 * invokeSuspend without suspending.
 */
package app.user;

import app.di.Holder;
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
        c = "zendesk.lorlavex.android.internal.user.UserStorage$removeConversationById$2",
        f = "UserStorage.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RemoveConversationByIdSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Holder storage;
    // Used directly as the store key, so it must match the key the entry was saved under.
    public final String conversationId;

    public RemoveConversationByIdSuspendLambda(Holder $storage, String $conversationId, Continuation<? super RemoveConversationByIdSuspendLambda> completion) {
        super(2, (Continuation) completion);
        this.storage = $storage;
        this.conversationId = $conversationId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope argument is dropped; the new instance differs only in its completion
        // continuation.
        return (Continuation<Unit>) (Continuation) new RemoveConversationByIdSuspendLambda(storage, conversationId, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Starting with unit means a normal run, so the failure check below passes.
        return ((RemoveConversationByIdSuspendLambda) (Object) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure handed in as the result is rethrown here, and nothing is removed.
        ResultKt.throwOnFailure($result);
        ((KeyValueStore) storage.first).remove(this.conversationId);
        // Returns unit because the caller awaits only completion, not a value.
        return Unit.INSTANCE;
    }
}
