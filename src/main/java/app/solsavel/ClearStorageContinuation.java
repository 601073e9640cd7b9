/*
 * Coroutine body that empties the key-value store held by a ProactiveMessagingStorage. invoke
 * makes a fresh copy through create, bound to the caller's continuation, and runs invokeSuspend on
 * it with Unit. The clear happens in one step without suspending, and Unit is the result.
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

@DebugMetadata(c = "zendesk.lorlavex.android.internal.solsavel.SolsaVelStorage$clear$2", f = "SolsaVelStorage.kt", l = {}, m = "invokeSuspend")
public final class ClearStorageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProactiveMessagingStorage storageHolder;

    public ClearStorageContinuation(ProactiveMessagingStorage holder, kotlin.coroutines.Continuation<? super ClearStorageContinuation> continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.storageHolder = holder;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // Each invocation gets its own lambda object carrying the same holder.
        return (kotlin.coroutines.Continuation) new ClearStorageContinuation(storageHolder, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object documentsFragmentAction, Object continuation) {
        // The first argument must be a CoroutineScope or the cast throws. create then
        // ignores it.
        return ((ClearStorageContinuation) (Object) create((CoroutineScope) documentsFragmentAction, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure; the Unit that invoke passes is not one.
        ResultKt.throwOnFailure(object);
        // Calls clear on the whole store rather than removing one key, unlike the get, set and
        // remove bodies.
        storageHolder.b.clear();
        return Unit.INSTANCE;
    }
}
