package app.eltero.network;

import android.os.Build;

import java.util.Arrays;

import coroutines.UnitValue;
import coroutines.ResultUtils;

import functions.UnaryFunction;

import continuations.ContinuationImpl2;
import continuations.ContinuationMetadata;

import suspension.ContinuationHandle;
import intrinsics.CoroutineState;

/**
 * Builds the User-Agent value from the SDK version literal and the device's Android release,
 * evaluated on each run.
 */
@ContinuationMetadata(c = "zendesk.guidekit.android.internal.di.module.NetworkModule$providesHeaderInterceptor$4", f = "NetworkModule.kt", l = {}, m = "invokeSuspend")
public final class UserAgentHeaderProvider extends ContinuationImpl2 implements UnaryFunction {
    public UserAgentHeaderProvider(int arity, ContinuationHandle continuation) {
        super(arity, continuation);
    }

    @Override
    public final ContinuationHandle<UnitValue> create(ContinuationHandle<?> continuation) {
        return (ContinuationHandle<UnitValue>) (ContinuationHandle) new UserAgentHeaderProvider(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The result of the fresh copy is returned, so the release string is read at call time.
        return ((UserAgentHeaderProvider) (Object) create((ContinuationHandle) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // A release of "14" gives an Android part of "Android/14"; the version literal matches
        // ClientVersionHeaderProvider, so change both together.
        return String.format("Zendesk-SDK/%s Android/%s Variant/Messaging", Arrays.copyOf(new Object[]{"0.13.0", Build.VERSION.RELEASE}, 2));
    }
}
