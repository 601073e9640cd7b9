/*
 * Creates the RistoSettingsStore singleton from the App at start-up; the class lock makes sure it
 * is built only once.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import com.torvifen.cassanova.manager.RistoSettingsStore
import javax.inject.Inject

class SettingsManagerInitializer @Inject constructor() : AppInitializer2 {
    override fun initialize(app: App) {
        synchronized(RistoSettingsStore::class.java) {
            if (RistoSettingsStore.instance == null) {
                RistoSettingsStore.instance = RistoSettingsStore(app)
            }
        }
    }
}
