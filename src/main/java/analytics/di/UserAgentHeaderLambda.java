/*
 * Produces a user-agent value from three parts: a fixed product prefix with the SDK version, the
 * device OS version taken from the HeaderFactory's network data, and a fixed variant suffix. The
 * string is rebuilt on each call and returned through invoke, unlike the constant suppliers, which
 * discard invokeSuspend's value.
 */
package analytics.di;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import zendesk.android.internal.network.HeaderFactory;
import zendesk.android.internal.network.NetworkData;

@SuppressWarnings("unchecked")
@DebugMetadata(c = "zendesk.android.internal.network.HeaderFactory$createHeaderInterceptor$4",
        f = "HeaderFactory.kt", l = {}, m = "invokeSuspend")
public final class UserAgentHeaderLambda extends SuspendLambda implements Function1<Object, Object> {

    public final HeaderFactory factory;

    public UserAgentHeaderLambda(HeaderFactory factory, Continuation<? super UserAgentHeaderLambda> completion) {
        super(1, (Continuation) completion);
        this.factory = factory;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        // The copy shares the same factory, so it reads the same network data.
        return (Continuation<Unit>) (Continuation) new UserAgentHeaderLambda(factory, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1) {
        // Returns what invokeSuspend builds, so the OS version is read at call time.
        return ((UserAgentHeaderLambda) (Object) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Network data is read from the factory on each run, not captured when the lambda is
        // created.
        NetworkData networkData = factory.networkData;
        // The builder already holds the prefix. It is handed to a helper together with the OS
        // version and the variant suffix, and the helper's String result is what the lambda
        // returns.
        return android.support.v4.media.BuilderAppendHelpers.appendToString(new StringBuilder("Zendesk-SDK/3.12.0 Android/"), networkData.deviceInfo.osVersion, " Variant/Zendesk");
    }
}
