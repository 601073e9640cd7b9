/*
 * Coroutine body that hands a captured connection list to LorlaVexStore.updateConnectionList and
 * returns Unit. The store and the list are fixed at construction, and create builds a new instance
 * holding the same list reference for each run. Any change made to that list before the body runs
 * is therefore what the store receives.
 */
package lorlavex.internal;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStore$updateConnectionStatus$2", f = "LorlaVexStore.kt", l = {}, m = "invokeSuspend")
public final class UpdateConnectionStatusLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaVexStore store;
    public final ArrayList connectionList;

    public UpdateConnectionStatusLambda(LorlaVexStore lorlaVexStore, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.store = lorlaVexStore;
        this.connectionList = arrayList;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateConnectionStatusLambda(this.store, this.connectionList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UpdateConnectionStatusLambda) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the store is touched.
        ResultKt.throwOnFailure(obj);
        this.store.updateConnectionList(this.connectionList);
        return Unit.INSTANCE;
    }
}
