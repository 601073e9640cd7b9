package zendesk.analyticskit.android.internal.di

import javax.inject.Named
import app.network.z_2
import xo.c0_2
import xo.h_2

class AnalyticsKitNetworkModule {

    companion object {
        const val BASE_URL: String = "baseUrl"
    }

    fun providesRetrofit(
        @Named(BASE_URL) baseUrl: String,
        okHttpClient: z_2,
        converterFactory: h_2.a_2
    ): c0_2 {
        // Base URL, HTTP client and converter factory are all set before b() builds the instance,
        // so it carries each of them.
        val builder = c0_2.b_2()
        builder.a(baseUrl)
        // HTTP client the calls go through
        builder.a = okHttpClient
        // converter factories of the builder
        builder.c.add(converterFactory)
        return builder.b()
    }
}
