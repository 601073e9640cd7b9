/*
 * Coroutine body that reads the stored push token from LorlaVexStorage through its push token
 * delegate and returns it as the coroutine's result. create builds a fresh copy bound to the same
 * storage for each run, and invoke runs that copy immediately.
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

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage$getPushToken$2", f = "LorlaVexStorage.kt", l = {}, m = "invokeSuspend")
public final class PushTokenLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaVexStorage storage;

    public PushTokenLambda(LorlaVexStorage lorlaVexStorage, Continuation<? super PushTokenLambda> continuation) {
        super(2, (Continuation) continuation);
        this.storage = lorlaVexStorage;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PushTokenLambda(this.storage, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PushTokenLambda) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Index 0 of delegatedProperties is the property slot paired with the push token delegate.
        // SetPushTokenLambda writes through the same delegate and index, so both must stay in
        // step.
        return this.storage.pushTokenDelegate.getValue(this.storage, LorlaVexStorage.delegatedProperties[0]);
    }
}
