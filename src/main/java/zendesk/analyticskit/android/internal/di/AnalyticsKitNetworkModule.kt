/*
 * Builds the Retrofit client from three injected parts: a base URL string bound under the BASE_URL
 * name, the OkHttp client that carries the calls, and one converter factory for request and
 * response bodies.
 */
package zendesk.analyticskit.android.internal.di

import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.Converter

class AnalyticsKitNetworkModule {

    companion object {
        /**
         * This constant is the qualifier name the base URL is bound under, not a URL itself.
         */
        const val BASE_URL: String = "baseUrl"
    }

    fun providesRetrofit(
        @Named(BASE_URL) baseUrl: String,
        okHttpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        // HTTP client the calls go through
        builder.client(okHttpClient)
        // converter factories of the builder
        builder.addConverterFactory(converterFactory)
        return builder.build()
    }
}
