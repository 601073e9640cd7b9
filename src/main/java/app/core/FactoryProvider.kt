package app.core

import pq.b_2
import xo.c0_2
import zendesk.guidekit.android.internal.rest.BrandsApi
import zendesk.messaging.android.internal.di.StorageModule

class FactoryProvider(
    val module: Any,
    val dependency: pj.a_2<*>,
    val id: Int,
) : og.c<Any> {
    override fun get(): Any {
        // Id 0 yields the storage identifier. Every other id builds the BrandsApi service from the
        // c0_2 dependency.
        return when (id) {
            0 -> {
                (module as StorageModule).providesIdentifier(dependency.get() as b_2)
            }
            else -> {
                val retrofit = dependency.get() as c0_2
                retrofit.b(BrandsApi::class.java)
            }
        }
    }
}
