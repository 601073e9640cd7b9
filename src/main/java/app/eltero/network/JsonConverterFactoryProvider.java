/*
 * Creates a Retrofit converter factory on every get, built from the shared Json instance and
 * declaring the application/json media type for the bodies it handles.
 */
package app.eltero.network;

import kotlinx.serialization.json.Json;

import okhttp3.MediaType;
import app.serialization.ConverterFactoryKt;
import di.provider.ValueProvider;
import serialization.ObjectMapperFactory;

public final class JsonConverterFactoryProvider implements ValueProvider {
    @Override
    public final Object get() {
        Json json = ObjectMapperFactory.json();
        return ConverterFactoryKt.asConverterFactory(json, MediaType.get("application/json"));
    }
}
