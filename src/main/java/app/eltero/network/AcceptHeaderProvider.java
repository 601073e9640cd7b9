package app.eltero.network;

import coroutines.UnitValue;
import coroutines.ResultUtils;

import functions.UnaryFunction;

import continuations.ContinuationImpl2;
import continuations.ContinuationMetadata;

import suspension.ContinuationHandle;
import intrinsics.CoroutineState;

/**
 * Supplies the constant Accept header value; the body never suspends, so the lambda always
 * completes on its first run.
 */
@ContinuationMetadata(c = "zendesk.guidekit.android.internal.di.module.NetworkModule$providesHeaderInterceptor$1", f = "NetworkModule.kt", l = {}, m = "invokeSuspend")
public final class AcceptHeaderProvider extends ContinuationImpl2 implements UnaryFunction {
    public AcceptHeaderProvider(int arity, ContinuationHandle continuation) {
        super(arity, continuation);
    }

    @Override
    public final ContinuationHandle<UnitValue> create(ContinuationHandle<?> continuation) {
        return (ContinuationHandle<UnitValue>) (ContinuationHandle) new AcceptHeaderProvider(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The fresh copy is run only for its failure check; its result is discarded in favour of
        // the same literal.
        AcceptHeaderProvider lambda = (AcceptHeaderProvider) (Object) create((ContinuationHandle) obj);
        UnitValue unitValue = UnitValue.INSTANCE;
        lambda.invokeSuspend(unitValue);
        return "application/json";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failed result handed in is rethrown before the literal is returned.
        ResultUtils.throwOnFailure(obj);
        return "application/json";
    }
}
