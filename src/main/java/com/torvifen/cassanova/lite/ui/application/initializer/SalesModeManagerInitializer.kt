package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import com.torvifen.cassanova.manager.SalesModeManager
import javax.inject.Inject

class SalesModeManagerInitializer @Inject constructor() : AppInitializer2 {

    override fun initialize(app: App) {
        // This locks on SalesModeManager's companion, which its getInstance locks too, not on
        // SalesModeManager::class.java as the other initializers do.
        synchronized(SalesModeManager.Companion) {
            if(SalesModeManager.instance == null) {
                SalesModeManager.instance = SalesModeManager(app)
            }
        }
    }
}
