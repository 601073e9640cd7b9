/*
 * Supplies a Retrofit converter factory that combines the Json instance from ObjectMapperFactory
 * with the application/json media type, built anew on each get call.
 */
package app.analytics.di;

import serialization.ObjectMapperFactory;

import kotlinx.serialization.json.Json;
import okhttp3.MediaType;
import app.serialization.ConverterFactoryKt;

public final class JsonConverterProvider implements di.provider.ValueProvider {
    public final Object get() {
        Json mapper = ObjectMapperFactory.json();
        MediaType mediaType = MediaType.get("application/json");
        return ConverterFactoryKt.asConverterFactory(mapper, mediaType);
    }
}
