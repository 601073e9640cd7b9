package zendesk.guidekit.android.internal.di.module;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Stand-in for the messaging SDK's guide kit network module (zendesk.guidekit.android.internal.di.module.NetworkModule),
 * which no registry serves: the Retrofit instance of the help-center APIs on the given base URL.
 */
public final class NetworkModule {
    public Retrofit retrofit(String baseUrl, OkHttpClient client, Converter.Factory converterFactory) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(converterFactory)
                .build();
    }
}
