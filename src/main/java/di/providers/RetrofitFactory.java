package di.providers;

import app.selection.q_2;

import app.network.z_2;

import xo.c0_2;

import zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule;

/**
 * Each get() asks the three providers afresh and passes their values to the module.
 */
public final class RetrofitFactory implements og.c {
    public final AnalyticsKitNetworkModule module;
    public final og.c baseUrlProvider;
    public final og.c clientProvider;
    public final og.c converterProvider;

    public RetrofitFactory(AnalyticsKitNetworkModule module, og.c baseUrlProvider, og.c clientProvider, og.c converterProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.clientProvider = clientProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public final Object get() {
        // The casts fix what each provider must yield. A provider returning another type makes
        // get() throw ClassCastException.
        String baseUrl = (String) this.baseUrlProvider.get();
        z_2 client = (z_2) this.clientProvider.get();
        xo.h_2.a_2 converterFactory = (xo.h_2.a_2) this.converterProvider.get();
        c0_2 retrofit = this.module.providesRetrofit(baseUrl, client, converterFactory);
        q_2.i(retrofit);
        return retrofit;
    }
}
