package di.providers;

import coroutines.g0_2;
import coroutines.s_2;

@wj.e(c = "zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule$providesHeaderInterceptor$6", f = "AnalyticsKitNetworkModule.kt", l = {}, m = "invokeSuspend")
public final class SdkVersionHeaderProvider extends wj.i_2 implements ek.l_2 {
    public SdkVersionHeaderProvider(int arity, uj.a_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final uj.a_2<g0_2> create(uj.a_2<?> continuation) {
        return (uj.a_2<g0_2>) (uj.a_2) new SdkVersionHeaderProvider(1, continuation);
    }

    // invoke and invokeSuspend return the same version text separately. Change both together,
    // along with the user-agent literal.
    @Override
    public final Object invoke(Object continuation) {
        ((SdkVersionHeaderProvider) (Object) create((uj.a_2) continuation)).invokeSuspend(g0_2.INSTANCE);
        return "1.11.0";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        s_2.b(obj);
        return "1.11.0";
    }

    // This constructor always throws after super(0). Usable instances come only from the
    // two-argument one.
    public SdkVersionHeaderProvider() {
        super(0);
        throw null;
    }
}
