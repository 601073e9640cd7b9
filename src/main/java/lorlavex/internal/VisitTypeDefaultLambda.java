/*
 * Coroutine body that writes the text NEW under the key VISIT_TYPE in LorlaVexStorage's key-value
 * store. It captures only the storage. create builds a fresh copy per run, and invoke runs it at
 * once after casting its first argument to CoroutineScope.
 */
package lorlavex.internal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage$getVisitType$3", f = "LorlaVexStorage.kt", l = {}, m = "invokeSuspend")
public final class VisitTypeDefaultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaVexStorage storage;

    public VisitTypeDefaultLambda(LorlaVexStorage lorlaVexStorage, Continuation<? super VisitTypeDefaultLambda> continuation) {
        super(2, (Continuation) continuation);
        this.storage = lorlaVexStorage;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new VisitTypeDefaultLambda(this.storage, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((VisitTypeDefaultLambda) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The value goes straight into keyValueStore as a String, bypassing the visit type
        // delegate that SetVisitTypeLambda writes through.
        this.storage.keyValueStore.put("VISIT_TYPE", "NEW", String.class);
        return Unit.INSTANCE;
    }
}
