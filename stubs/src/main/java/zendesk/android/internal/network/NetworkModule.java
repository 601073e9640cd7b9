package zendesk.android.internal.network;

import android.content.Context;

import java.io.File;

import config.ComponentData;
import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

/**
 * Stand-in for the messaging SDK's network module (the SDK is not served by any registry): the
 * JSON format, the HTTP client with the SDK headers and a disk cache, and the Retrofit instance
 * that talks to the endpoint of the component data (so a channel key whose settings URL names
 * this machine points every call here).
 */
public final class NetworkModule {
    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    /** Unknown fields in replies are skipped. */
    public Json provideJson() {
        return JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
    }

    public Converter.Factory provideKotlinSerialization(Json json) {
        return KotlinSerializationConverterFactory.create(json, MediaType.get("application/json"));
    }

    public File cacheDir(Context context) {
        return new File(context.getCacheDir(), "zendesk.android.network");
    }

    public OkHttpClient okHttpClient(HeaderFactory headerFactory, File cacheDir) {
        return new OkHttpClient.Builder()
                .addInterceptor(headerFactory.createHeaderInterceptor())
                .cache(new Cache(cacheDir, CACHE_SIZE))
                .build();
    }

    public Retrofit retrofit(ComponentData componentData, OkHttpClient client, Converter.Factory converterFactory) {
        String endpoint = componentData.getEndpoint();
        return new Retrofit.Builder()
                .baseUrl(endpoint.endsWith("/") ? endpoint : endpoint + "/")
                .client(client)
                .addConverterFactory(converterFactory)
                .build();
    }
}
