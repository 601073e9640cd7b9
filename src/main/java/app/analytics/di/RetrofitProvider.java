/*
 * Supplies a Retrofit instance. It pulls the endpoint URL, the OkHttpClient and a converter
 * factory from three providers and hands them to NetworkModule.retrofit. A new Retrofit is built
 * on every get call.
 */
package app.analytics.di;

import app.selection.PreconditionHelpers;

import javax.inject.Provider;
import proactive.jwt.DecoderProvider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import zendesk.messaging.android.internal.rest.NetworkModule;

public final class RetrofitProvider implements di.provider.ValueProvider {
    public final Provider<OkHttpClient> clientProvider;
    public final di.provider.ValueProvider configProvider;
    public final Provider<String> endpointUrl;
    public final NetworkModule networkModule;

    public RetrofitProvider(NetworkModule module, DecoderProvider endpoint, Provider providerFactory, di.provider.ValueProvider clientConfig) {
        this.networkModule = module;
        this.endpointUrl = endpoint;
        this.clientProvider = providerFactory;
        this.configProvider = clientConfig;
    }

    public final Object get() {
        String endpoint = endpointUrl.get();
        OkHttpClient httpClient = clientProvider.get();
        // The config provider returns Object; anything other than a Converter.Factory throws
        // ClassCastException here.
        retrofit2.Converter.Factory jsonConfig = (retrofit2.Converter.Factory) configProvider.get();
        Retrofit retrofit = networkModule.retrofit(endpoint, httpClient, jsonConfig);
        PreconditionHelpers.checkNotNullFromProvides(retrofit);
        return retrofit;
    }
}
