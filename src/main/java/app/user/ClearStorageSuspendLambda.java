/*
 * Suspendable block that empties the key-value store kept in the given holder. create builds a
 * fresh copy bound to a new continuation, invoke runs that copy with a unit result, and
 * invokeSuspend clears the store in one pass without suspending.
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
        c = "zendesk.lorlavex.android.internal.user.UserStorage$clear$2",
        f = "UserStorage.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ClearStorageSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // The store is fetched from this holder's first slot when the block runs, not when the block
    // is built.
    public final Holder storage;

    public ClearStorageSuspendLambda(Holder $storage, Continuation<? super ClearStorageSuspendLambda> completion) {
        super(2, (Continuation) completion);
        this.storage = $storage;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope argument is ignored; only the captured holder carries over into the copy.
        return (Continuation<Unit>) (Continuation) new ClearStorageSuspendLambda(storage, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearStorageSuspendLambda) (Object) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the block is resumed with a failure, the failure is rethrown here before the store is
        // touched.
        ResultKt.throwOnFailure($result);
        ((KeyValueStore) storage.first).clear();
        // Returns unit because clearing produces no value for the awaiting caller.
        return Unit.INSTANCE;
    }
}
