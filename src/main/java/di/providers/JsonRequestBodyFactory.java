/*
 * Each get() wraps the Json instance from ObjectMapperFactory in a new Retrofit converter factory
 * tagged with the application/json media type.
 */
package di.providers;

import kotlinx.serialization.json.Json;
import okhttp3.MediaType;

import app.serialization.ConverterFactoryKt;
import serialization.ObjectMapperFactory;

public final class JsonRequestBodyFactory implements di.provider.ValueProvider {
    @Override
    public final Object get() {
        Json json = ObjectMapperFactory.json();
        return ConverterFactoryKt.asConverterFactory(json, MediaType.get("application/json"));
    }
}
