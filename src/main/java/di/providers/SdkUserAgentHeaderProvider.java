/*
 * A suspend lambda that builds a user-agent header value by filling a format with two %s slots: a
 * fixed SDK version and the device's Android release string from Build.VERSION.RELEASE.
 */
package di.providers;

import android.os.Build;

import java.util.Arrays;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule$providesHeaderInterceptor$4", f = "AnalyticsKitNetworkModule.kt", l = {}, m = "invokeSuspend")
public final class SdkUserAgentHeaderProvider extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public SdkUserAgentHeaderProvider(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new SdkUserAgentHeaderProvider(1, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // Returns the body's result, so the string is formatted afresh on each call rather than
        // cached.
        return ((SdkUserAgentHeaderProvider) (Object) create((kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Arrays.copyOf with length 2 passes the same two arguments as the varargs array; for
        // example a device whose release is 14 fills the second slot to give Android/14 in the
        // middle of the string.
        return String.format("Zendesk-SDK/%s Android/%s Variant/Messaging", Arrays.copyOf(new Object[]{"1.11.0", Build.VERSION.RELEASE}, 2));
    }

    public SdkUserAgentHeaderProvider() {
        super(0);
        throw null;
    }
}
