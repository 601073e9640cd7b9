/*
 * Assembles a Retrofit instance through NetworkModule from three inputs, all fetched fresh on each
 * get(): component data, the HTTP client and a converter factory. The result passes through
 * checkNotNullFromProvides before it is returned.
 */
package analytics.di;

import app.selection.PreconditionHelpers;

import config.ComponentData;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import zendesk.android.internal.network.NetworkModule;

public final class RetrofitProvider implements di.provider.ValueProvider {
    public final NetworkModule networkModule;
    public final javax.inject.Provider<ComponentData> componentDataProvider;
    public final javax.inject.Provider<OkHttpClient> clientProvider;
    /**
     * Typed only as ValueProvider, but get() casts its output to Converter.Factory, so it must
     * produce one.
     */
    public final di.provider.ValueProvider serializationProvider;

    public RetrofitProvider(
            NetworkModule networkModule,
            javax.inject.Provider componentDataProvider,
            javax.inject.Provider clientProvider,
            di.provider.ValueProvider serializationProvider
    ) {
        this.networkModule = networkModule;
        this.componentDataProvider = componentDataProvider;
        this.clientProvider = clientProvider;
        this.serializationProvider = serializationProvider;
    }

    @Override
    public final Object get() {
        // The providers are called in argument order: component data first, then the client, then
        // the converter factory.
        Retrofit provideRetrofit = this.networkModule.retrofit(
                this.componentDataProvider.get(),
                this.clientProvider.get(),
                (Converter.Factory) this.serializationProvider.get());
        PreconditionHelpers.checkNotNullFromProvides(provideRetrofit);
        return provideRetrofit;
    }
}
