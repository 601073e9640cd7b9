package app.eltero.network;

import app.selection.ColumnFilter;

import okhttp3.OkHttpClient;
import di.provider.ValueProvider;
import inject.TypedProvider;
import restadapter.BodyConverter;
import restadapter.RestAdapter;

import zendesk.guidekit.android.internal.di.module.NetworkModule;

/**
 * Assembles the REST adapter from the base URL, HTTP client and converter factory, each fetched
 * from its own provider on every get().
 */
public final class RetrofitProvider implements ValueProvider {
    public final NetworkModule networkModule;
    public final TypedProvider<String> baseUrlProvider;
    public final TypedProvider<OkHttpClient> httpClientProvider;
    public final ValueProvider converterFactoryProvider;

    public RetrofitProvider(NetworkModule networkModule, TypedProvider provider, TypedProvider provider2, ValueProvider valueProvider) {
        this.networkModule = networkModule;
        this.baseUrlProvider = provider;
        this.httpClientProvider = provider2;
        this.converterFactoryProvider = valueProvider;
    }

    @Override
    public final Object get() {
        String baseUrl = this.baseUrlProvider.get();
        OkHttpClient httpClient = this.httpClientProvider.get();
        // The converter provider is untyped; this cast fails if it yields anything other than a
        // BodyConverter.ClientBuilder.
        BodyConverter.ClientBuilder converterFactory = (BodyConverter.ClientBuilder) this.converterFactoryProvider.get();
        RestAdapter restAdapter = this.networkModule.retrofit(baseUrl, httpClient, converterFactory);
        // A null adapter fails here rather than at first use.
        ColumnFilter.checkNotNull(restAdapter);
        return restAdapter;
    }
}
