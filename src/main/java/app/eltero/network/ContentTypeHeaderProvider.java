package app.eltero.network;

import coroutines.UnitValue;
import coroutines.ResultUtils;

import functions.UnaryFunction;

import continuations.ContinuationImpl2;
import continuations.ContinuationMetadata;

import suspension.ContinuationHandle;
import intrinsics.CoroutineState;

/**
 * Supplies the constant Content-Type header value; there are no suspension points, so each run
 * finishes immediately.
 */
@ContinuationMetadata(c = "zendesk.guidekit.android.internal.di.module.NetworkModule$providesHeaderInterceptor$2", f = "NetworkModule.kt", l = {}, m = "invokeSuspend")
public final class ContentTypeHeaderProvider extends ContinuationImpl2 implements UnaryFunction {
    public ContentTypeHeaderProvider(int arity, ContinuationHandle continuation) {
        super(arity, continuation);
    }

    @Override
    public final ContinuationHandle<UnitValue> create(ContinuationHandle<?> continuation) {
        return (ContinuationHandle<UnitValue>) (ContinuationHandle) new ContentTypeHeaderProvider(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The copy runs for its failure check only; invoke then returns the literal itself, which
        // equals the body's result.
        ContentTypeHeaderProvider lambda = (ContentTypeHeaderProvider) (Object) create((ContinuationHandle) obj);
        UnitValue unitValue = UnitValue.INSTANCE;
        lambda.invokeSuspend(unitValue);
        return "application/json";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows when handed a failed result; otherwise the fixed media type is returned.
        ResultUtils.throwOnFailure(obj);
        return "application/json";
    }
}
