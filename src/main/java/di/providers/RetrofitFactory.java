/*
 * Assembles the Retrofit instance: get() pulls a base URL, an OkHttpClient and a converter factory
 * from three injected providers, passes them to the module's providesRetrofit, and rejects a null
 * result. The casts assume each provider yields exactly that type; a mismatch fails with
 * ClassCastException when get() runs, not at construction.
 */
package di.providers;

import app.selection.PreconditionHelpers;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule;

public final class RetrofitFactory implements di.provider.ValueProvider {
    public final AnalyticsKitNetworkModule module;
    public final di.provider.ValueProvider baseUrlProvider;
    public final di.provider.ValueProvider clientProvider;
    public final di.provider.ValueProvider converterProvider;

    public RetrofitFactory(AnalyticsKitNetworkModule module, di.provider.ValueProvider baseUrlProvider, di.provider.ValueProvider clientProvider, di.provider.ValueProvider converterProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.clientProvider = clientProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public final Object get() {
        // All three dependencies are requested anew on each get(), so whether they are shared
        // between builds depends on the providers passed in.
        String baseUrl = (String) this.baseUrlProvider.get();
        OkHttpClient client = (OkHttpClient) this.clientProvider.get();
        retrofit2.Converter.Factory converterFactory = (retrofit2.Converter.Factory) this.converterProvider.get();
        Retrofit retrofit = this.module.providesRetrofit(baseUrl, client, converterFactory);
        PreconditionHelpers.checkNotNullFromProvides(retrofit);
        return retrofit;
    }
}
