package di.providers;

import coroutines.g0_2;
import coroutines.s_2;

@wj.e(c = "zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule$providesHeaderInterceptor$1", f = "AnalyticsKitNetworkModule.kt", l = {}, m = "invokeSuspend")
public final class JsonAcceptHeaderProvider extends wj.i_2 implements ek.l_2 {
    public JsonAcceptHeaderProvider(int arity, uj.a_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final uj.a_2<g0_2> create(uj.a_2<?> continuation) {
        // Each create makes a fresh instance with arity 1, bound to the given continuation.
        return (uj.a_2<g0_2>) (uj.a_2) new JsonAcceptHeaderProvider(1, continuation);
    }

    // The suspend body runs, but its result is discarded and the same constant is returned
    // directly.
    @Override
    public final Object invoke(Object continuation) {
        ((JsonAcceptHeaderProvider) (Object) create((uj.a_2) continuation)).invokeSuspend(g0_2.INSTANCE);
        return "application/json";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        s_2.b(obj);
        return "application/json";
    }

    // This constructor always throws after super(0). Usable instances come only from the
    // two-argument one.
    public JsonAcceptHeaderProvider() {
        super(0);
        throw null;
    }
}
