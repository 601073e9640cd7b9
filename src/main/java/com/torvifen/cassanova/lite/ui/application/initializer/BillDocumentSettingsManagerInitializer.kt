/*
 * Creates the static BillDocumentSettingsManager instance once at start-up; later calls find it
 * set and do nothing.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import com.torvifen.cassanova.manager.BillDocumentSettingsManager
import javax.inject.Inject

class BillDocumentSettingsManagerInitializer @Inject constructor() : AppInitializer2 {
    override fun initialize(app: App) {
        synchronized(BillDocumentSettingsManager::class.java) {
            if(BillDocumentSettingsManager.instance == null) {
                // The manager is built here instead of being injected, and it takes the App as its
                // argument.
                BillDocumentSettingsManager.instance = BillDocumentSettingsManager(app)
            }
        }
    }
}
