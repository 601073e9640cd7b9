/*
 * Creates a FrontendEventsApi implementation from a Retrofit instance that the provider supplies.
 */
package app.evravel

import di.provider.ValueProvider
import javax.inject.Provider
import retrofit2.Retrofit
import zendesk.android.internal.frontendevents.FrontendEventsApi
import zendesk.android.internal.frontendevents.di.FrontendEventsModule

/**
 * Provider for [FrontendEventsApi]
 */
class EvraVelApiProvider(
    val module: FrontendEventsModule,
    val retrofitProvider: Provider<Retrofit>
) : ValueProvider<Any> {

    override fun get(): Any {
        // Each get call fetches a Retrofit and creates a new API proxy.
        val retrofit = retrofitProvider.get()
        return retrofit.create(FrontendEventsApi::class.java)
    }
}
