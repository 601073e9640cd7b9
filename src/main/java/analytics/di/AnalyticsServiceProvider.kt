/*
 * Builds one of two values on each get call, chosen by which constructor set kind: the
 * one-argument form wraps the provider's ComponentData in a new NetworkData, while the
 * two-argument form has the provider's Retrofit create an AnalyticsService.
 */
package analytics.di

import config.ComponentData
import di.provider.ValueProvider
import retrofit2.Retrofit
import zendesk.analyticskit.android.internal.data.AnalyticsService
import zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule
import zendesk.android.internal.network.NetworkData

// kind 0 provides NetworkData, kind 1 provides AnalyticsService
internal class AnalyticsServiceProvider : ValueProvider<Any> {

    val kind: Int
    val provider: ValueProvider<*>

    constructor(provider: ValueProvider<*>) {
        kind = 0
        this.provider = provider
    }

    constructor(module: AnalyticsKitNetworkModule, provider: ValueProvider<*>) {
        kind = 1
        this.provider = provider
    }

    override fun get(): Any {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if the wrapped provider returns some other
                // type.
                val componentData = provider.get() as ComponentData
                return NetworkData(componentData)
            }
            else -> {
                val retrofit = provider.get() as Retrofit
                return retrofit.create(AnalyticsService::class.java)
            }
        }
    }
}
