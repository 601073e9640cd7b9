package di.providers;

import coroutines.g0_2;
import coroutines.s_2;

import zendesk.core.ui.android.internal.local.LocaleProvider;

@wj.e(c = "zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule$providesHeaderInterceptor$3", f = "AnalyticsKitNetworkModule.kt", l = {}, m = "invokeSuspend")
public final class LanguageTagHeaderProvider extends wj.i_2 implements ek.l_2 {
    public final LocaleProvider localeProvider;

    public LanguageTagHeaderProvider(LocaleProvider localeProvider, uj.a_2<? super LanguageTagHeaderProvider> continuation) {
        super(1, (uj.a_2) continuation);
        this.localeProvider = localeProvider;
    }

    @Override
    public final uj.a_2<g0_2> create(uj.a_2<?> continuation) {
        // Each fresh instance gets the same locale provider, so every invocation reads from one
        // source.
        return (uj.a_2<g0_2>) (uj.a_2) new LanguageTagHeaderProvider(this.localeProvider, (uj.a_2) continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((LanguageTagHeaderProvider) (Object) create((uj.a_2) continuation)).invokeSuspend(g0_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        s_2.b(obj);
        // The locale is read on every invocation, so a changed locale shows up the next time.
        // toLanguageTag gives a BCP 47 tag such as "en-US".
        return this.localeProvider.a().toLanguageTag();
    }
}
