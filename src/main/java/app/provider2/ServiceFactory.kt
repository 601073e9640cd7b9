package app.provider2

import app.inject.Provider
import di.provider.ValueProvider

// Provides service instances (SolsaVelService and EvraVelStorage)
class ServiceFactory(
    private val module: Any,
    private val dependency: Provider<*>,
    private val type: Int
) : ValueProvider<Any?> {

    /**
     * Type 0 turns the injected Retrofit into a SolsaVelService. Any other type builds
     * EvraVelStorage, so there module must be a ValueProvider of KeyValueStore and
     * dependency must yield a CoroutineDispatcher.
     */
    override fun get(): Any {
        return when (type) {
            0 -> {
                // SolsaVelService
                val module = this.module as zendesk.android.internal.solsavel.di.SolsaVelModule
                val retrofit = dependency.get() as retrofit2.Retrofit
                retrofit.create(zendesk.android.internal.solsavel.SolsaVelService::class.java)
            }
            else -> {
                // EvraVelStorage
                val keyValueStore = (module as ValueProvider<*>).get() as storage.KeyValueStore
                val dispatcher = dependency.get() as kotlinx.coroutines.CoroutineDispatcher
                zendesk.android.internal.evravel.EvraVelStorage(keyValueStore, dispatcher)
            }
        }
    }
}
