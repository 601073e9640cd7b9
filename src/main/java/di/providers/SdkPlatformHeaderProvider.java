package di.providers;

import coroutines.g0_2;
import coroutines.s_2;

@wj.e(c = "zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule$providesHeaderInterceptor$5", f = "AnalyticsKitNetworkModule.kt", l = {}, m = "invokeSuspend")
public final class SdkPlatformHeaderProvider extends wj.i_2 implements ek.l_2 {
    public SdkPlatformHeaderProvider(int arity, uj.a_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final uj.a_2<g0_2> create(uj.a_2<?> continuation) {
        return (uj.a_2<g0_2>) (uj.a_2) new SdkPlatformHeaderProvider(1, continuation);
    }

    // The suspend body runs, but its result is discarded and the same constant is returned
    // directly.
    @Override
    public final Object invoke(Object continuation) {
        ((SdkPlatformHeaderProvider) (Object) create((uj.a_2) continuation)).invokeSuspend(g0_2.INSTANCE);
        return "mobile/android/sdk/messaging";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        s_2.b(obj);
        return "mobile/android/sdk/messaging";
    }

    // This constructor always throws after super(0). Usable instances come only from the
    // two-argument one.
    public SdkPlatformHeaderProvider() {
        super(0);
        throw null;
    }
}
