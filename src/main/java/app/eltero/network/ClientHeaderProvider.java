package app.eltero.network;

import coroutines.UnitValue;
import coroutines.ResultUtils;

import functions.UnaryFunction;

import continuations.ContinuationImpl2;
import continuations.ContinuationMetadata;

import suspension.ContinuationHandle;
import intrinsics.CoroutineState;

/**
 * Supplies the constant client identifier header; the body never suspends, so each run completes
 * at once.
 */
@ContinuationMetadata(c = "zendesk.guidekit.android.internal.di.module.NetworkModule$providesHeaderInterceptor$5", f = "NetworkModule.kt", l = {}, m = "invokeSuspend")
public final class ClientHeaderProvider extends ContinuationImpl2 implements UnaryFunction {
    public ClientHeaderProvider(int arity, ContinuationHandle continuation) {
        super(arity, continuation);
    }

    @Override
    public final ContinuationHandle<UnitValue> create(ContinuationHandle<?> continuation) {
        return (ContinuationHandle<UnitValue>) (ContinuationHandle) new ClientHeaderProvider(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The fresh copy is run only for its failure check; the same literal is returned directly
        // from invoke.
        ClientHeaderProvider lambda = (ClientHeaderProvider) (Object) create((ContinuationHandle) obj);
        UnitValue unitValue = UnitValue.INSTANCE;
        lambda.invokeSuspend(unitValue);
        return "mobile/android/sdk/messaging";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failed result handed in is rethrown before the identifier is returned.
        ResultUtils.throwOnFailure(obj);
        return "mobile/android/sdk/messaging";
    }
}
