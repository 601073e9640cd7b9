/*
 * Hands the injected CassanovaService to FidelityGateway's static backend field at app start,
 * unless a backend is already there.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import api.CassanovaService
import api.FidelityGateway
import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import javax.inject.Inject

class CassanovaAppBeckendSingletonInitializer @Inject constructor(singletonInstance: CassanovaService) :
    AppInitializer2 {

    private val backend = singletonInstance

    override fun initialize(app: App) {
        // Locks on FidelityGateway, the class whose field is written, and not on the service type.
        synchronized(FidelityGateway::class.java) {
            if(FidelityGateway.backend == null) {
                FidelityGateway.backend = backend
            }
        }
    }

}
