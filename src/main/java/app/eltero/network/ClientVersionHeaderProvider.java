package app.eltero.network;

import coroutines.UnitValue;
import coroutines.ResultUtils;

import functions.UnaryFunction;

import continuations.ContinuationImpl2;
import continuations.ContinuationMetadata;

import suspension.ContinuationHandle;
import intrinsics.CoroutineState;

/**
 * Supplies the constant client version header; it matches the version inside the User-Agent value,
 * so update both together.
 */
@ContinuationMetadata(c = "zendesk.guidekit.android.internal.di.module.NetworkModule$providesHeaderInterceptor$6", f = "NetworkModule.kt", l = {}, m = "invokeSuspend")
public final class ClientVersionHeaderProvider extends ContinuationImpl2 implements UnaryFunction {
    public ClientVersionHeaderProvider(int arity, ContinuationHandle continuation) {
        super(arity, continuation);
    }

    @Override
    public final ContinuationHandle<UnitValue> create(ContinuationHandle<?> continuation) {
        return (ContinuationHandle<UnitValue>) (ContinuationHandle) new ClientVersionHeaderProvider(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the failure check of the copy matters; invoke returns the literal itself.
        ClientVersionHeaderProvider lambda = (ClientVersionHeaderProvider) (Object) create((ContinuationHandle) obj);
        UnitValue unitValue = UnitValue.INSTANCE;
        lambda.invokeSuspend(unitValue);
        return "0.13.0";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows when handed a failed result; otherwise the fixed version is returned.
        ResultUtils.throwOnFailure(obj);
        return "0.13.0";
    }
}
