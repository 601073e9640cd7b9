/*
 * Builds a converter factory for Retrofit by fetching a Json from another provider and handing it
 * to NetworkModule. Because the Json is fetched on every get(), whether it is shared depends on
 * that provider.
 */
package analytics.di;

import app.selection.PreconditionHelpers;

import kotlinx.serialization.json.Json;

import retrofit2.Converter;

import zendesk.android.internal.network.NetworkModule;

public final class KotlinSerializationProvider implements di.provider.ValueProvider {
    public final NetworkModule networkModule;
    /**
     * Must produce a kotlinx Json, because get() casts its output to that type.
     */
    public final di.provider.ValueProvider jsonProvider;

    public KotlinSerializationProvider(NetworkModule networkModule, di.provider.ValueProvider jsonProvider) {
        this.networkModule = networkModule;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public final Object get() {
        Converter.Factory provideKotlinSerialization = this.networkModule
                .provideKotlinSerialization((Json) this.jsonProvider.get());
        PreconditionHelpers.checkNotNullFromProvides(provideKotlinSerialization);
        return provideKotlinSerialization;
    }
}
