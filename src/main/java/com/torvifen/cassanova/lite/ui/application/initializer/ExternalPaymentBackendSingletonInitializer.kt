/*
 * Fills SessionHolder's static fields at start-up with the injected AuthenticationManager, the
 * @Named domain string and a new PaymentsApi. apiClient works as the set-once marker: once it is
 * non-null, later calls change nothing.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import api.SessionHolder
import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import com.torvifen.cassanova.manager.AuthenticationManager
import javax.inject.Inject
import javax.inject.Named
import payments.network.PaymentsApi

class ExternalPaymentBackendSingletonInitializer @Inject constructor(
    authenticationManager: AuthenticationManager,
    @Named domain: String
) : AppInitializer2 {

    private val authenticationManager = authenticationManager
    private val domain = domain

    override fun initialize(app: App) {
        synchronized(SessionHolder::class.java) {
            if (SessionHolder.apiClient == null) {
                SessionHolder.authManager = authenticationManager
                // The token field gets the injected domain string, not a value taken from the
                // authentication manager.
                SessionHolder.token = domain
                SessionHolder.apiClient = PaymentsApi()
            }
        }
    }
}
