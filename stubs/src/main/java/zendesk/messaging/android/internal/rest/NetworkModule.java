package zendesk.messaging.android.internal.rest;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Stand-in for the messaging SDK's REST network module (the SDK is not served by any registry):
 * builds the Retrofit instance of the messaging REST client on the given endpoint, so the endpoint
 * setting decides which server the client talks to.
 */
public final class NetworkModule {

    public Retrofit retrofit(String endpoint, OkHttpClient client, Converter.Factory converterFactory) {
        return new Retrofit.Builder()
                .baseUrl(endpoint.endsWith("/") ? endpoint : endpoint + "/")
                .client(client)
                .addConverterFactory(converterFactory)
                .build();
    }
}
