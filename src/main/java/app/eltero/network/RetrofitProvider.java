/*
 * Assembles a Retrofit instance on each get from three providers. It fetches the base URL, the
 * OkHttp client and the converter factory in that order, passes them to the network module's
 * retrofit method and checks that the result is not null. Every call asks all three providers
 * again.
 */
package app.eltero.network;

import app.selection.ColumnFilter;

import okhttp3.OkHttpClient;
import di.provider.ValueProvider;
import javax.inject.Provider;
import retrofit2.Converter;
import retrofit2.Retrofit;

import zendesk.guidekit.android.internal.di.module.NetworkModule;

public final class RetrofitProvider implements ValueProvider {
    public final NetworkModule networkModule;
    /**
     * The constructor takes a raw Provider, so a provider of the wrong type is caught only when
     * get assigns its value to a String.
     */
    public final Provider<String> baseUrlProvider;
    public final Provider<OkHttpClient> httpClientProvider;
    public final ValueProvider converterFactoryProvider;

    public RetrofitProvider(NetworkModule networkModule, Provider provider, Provider provider2, ValueProvider valueProvider) {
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
        // Converter.Factory.
        Converter.Factory converterFactory = (Converter.Factory) this.converterFactoryProvider.get();
        Retrofit restAdapter = this.networkModule.retrofit(baseUrl, httpClient, converterFactory);
        ColumnFilter.checkNotNull(restAdapter);
        return restAdapter;
    }
}
