/*
 * Exposes NetworkModule.provideJson as a provider. Each get() asks the module again and runs the
 * Json through checkNotNullFromProvides before returning it.
 */
package analytics.di;

import app.selection.PreconditionHelpers;

import kotlinx.serialization.json.Json;

import zendesk.android.internal.network.NetworkModule;

public final class JsonProvider implements di.provider.ValueProvider {
    public final NetworkModule networkModule;

    public JsonProvider(NetworkModule networkModule) {
        this.networkModule = networkModule;
    }

    @Override
    public final Object get() {
        Json provideJson = this.networkModule.provideJson();
        PreconditionHelpers.checkNotNullFromProvides(provideJson);
        return provideJson;
    }
}
