package app.core

import pq.b_2
import retrofit2.Retrofit
import zendesk.guidekit.android.internal.rest.BrandsApi
import zendesk.messaging.android.internal.di.StorageModule

class FactoryProvider(
    val module: Any,
    val dependency: javax.inject.Provider<*>,
    val id: Int,
) : di.provider.ValueProvider<Any> {
    override fun get(): Any {
        // Id 0 yields the storage identifier. Every other id builds the BrandsApi service from the
        // Retrofit dependency.
        return when (id) {
            0 -> {
                (module as StorageModule).providesIdentifier(dependency.get() as b_2)
            }
            else -> {
                val retrofit = dependency.get() as Retrofit
                retrofit.b(BrandsApi::class.java)
            }
        }
    }
}
