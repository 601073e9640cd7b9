/*
 * A suspend lambda that yields a fixed platform identifier string as a header value; it completes
 * at once and never suspends.
 */
package di.providers;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule$providesHeaderInterceptor$5", f = "AnalyticsKitNetworkModule.kt", l = {}, m = "invokeSuspend")
public final class SdkPlatformHeaderProvider extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public SdkPlatformHeaderProvider(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new SdkPlatformHeaderProvider(1, continuation);
    }

    // A fresh instance is created and its body run, but its result is ignored and the literal
    // returned directly, so this literal and the one in invokeSuspend must be kept equal.
    @Override
    public final Object invoke(Object continuation) {
        ((SdkPlatformHeaderProvider) (Object) create((kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return "mobile/android/sdk/messaging";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resumed value; when called from invoke with Unit it
        // passes and the body returns the constant.
        kotlin.ResultKt.throwOnFailure(obj);
        return "mobile/android/sdk/messaging";
    }

    public SdkPlatformHeaderProvider() {
        super(0);
        throw null;
    }
}
