/*
 * Publishes the injected CurrencyManager as CurrencyManager.instance at start-up if none is set
 * yet. UtilsInitializer reads the currency through CurrencyManager.getInstance(), so this has to
 * run before it.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import com.torvifen.cassanova.manager.CurrencyManager
import javax.inject.Inject

class CurrencyManagerInitializer @Inject constructor (currencyManager: CurrencyManager) : AppInitializer2 {

    private val currencyManager = currencyManager

    override fun initialize(app: App) {
        synchronized(CurrencyManager::class.java) {
            if(CurrencyManager.instance == null) {
                CurrencyManager.instance = currencyManager
            }
        }
    }

}
