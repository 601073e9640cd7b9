package app.eltero.network;

import jsonformat.JsonFormat;

import okhttp3.MediaType;
import app.serialization.ConverterFactoryKt;
import di.provider.ValueProvider;
import modules.ObjectMapperFactory;

/**
 * Builds a new JSON converter factory for application/json on each get().
 */
public final class JsonConverterFactoryProvider implements ValueProvider {
    @Override
    public final Object get() {
        ObjectMapperFactory.INSTANCE.getClass();
        JsonFormat json = ObjectMapperFactory.createJson();
        MediaType.Companion.getClass();
        return ConverterFactoryKt.asConverterFactory(json, MediaType.Parser.parse("application/json"));
    }
}
