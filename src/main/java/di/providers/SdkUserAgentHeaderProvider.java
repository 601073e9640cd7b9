package di.providers;

import android.os.Build;

import java.util.Arrays;

import coroutines.g0_2;
import coroutines.s_2;

@wj.e(c = "zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule$providesHeaderInterceptor$4", f = "AnalyticsKitNetworkModule.kt", l = {}, m = "invokeSuspend")
public final class SdkUserAgentHeaderProvider extends wj.i_2 implements ek.l_2 {
    public SdkUserAgentHeaderProvider(int arity, uj.a_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final uj.a_2<g0_2> create(uj.a_2<?> continuation) {
        return (uj.a_2<g0_2>) (uj.a_2) new SdkUserAgentHeaderProvider(1, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // Unlike the constant headers, invoke returns the suspend body's result.
        return ((SdkUserAgentHeaderProvider) (Object) create((uj.a_2) continuation)).invokeSuspend(g0_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        s_2.b(obj);
        // The SDK version is fixed in the literal. The OS part comes from Build.VERSION.RELEASE at
        // call time, for example "Android/14".
        return String.format("Zendesk-SDK/%s Android/%s Variant/Messaging", Arrays.copyOf(new Object[]{"1.11.0", Build.VERSION.RELEASE}, 2));
    }

    // This constructor always throws after super(0). Usable instances come only from the
    // two-argument one.
    public SdkUserAgentHeaderProvider() {
        super(0);
        throw null;
    }
}
