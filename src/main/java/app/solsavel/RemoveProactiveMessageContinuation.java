/*
 * Coroutine body that deletes one stored proactive message, keyed by its numeric id, from the
 * key-value store held by a ProactiveMessagingStorage. invoke makes a fresh copy through create,
 * keeping the holder and id, and runs invokeSuspend on it with Unit. The removal happens in one
 * step without suspending, and Unit is the result.
 */
package app.solsavel;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage;
import storage.KeyValueStore;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.solsavel.SolsaVelStorage$clearProactiveMessage$2", f = "SolsaVelStorage.kt", l = {}, m = "invokeSuspend")
public final class RemoveProactiveMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProactiveMessagingStorage storageHolder;
    public final int messageId;

    public RemoveProactiveMessageContinuation(ProactiveMessagingStorage holder, int id, kotlin.coroutines.Continuation<? super RemoveProactiveMessageContinuation> continuation) {
        // Arity 2 matches Function2 (scope and continuation). messageId selects the single entry
        // to delete.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.storageHolder = holder;
        this.messageId = id;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // The copy keeps the same holder and id, so it removes the same key as the original.
        return (kotlin.coroutines.Continuation) new RemoveProactiveMessageContinuation(storageHolder, messageId, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object documentsFragmentAction, Object continuation) {
        // The first argument must be a CoroutineScope or the cast throws; create does
        // not use it.
        return ((RemoveProactiveMessageContinuation) (Object) create((CoroutineScope) documentsFragmentAction, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure; the Unit passed by invoke is not one.
        ResultKt.throwOnFailure(object);
        // Builds the same decimal key as the get body: id 42 removes "42". Other entries are left
        // in place, unlike the clear body.
        storageHolder.b.remove(String.valueOf(messageId));
        return Unit.INSTANCE;
    }
}
