/*
 * Publishes the injected SyncStatusManager as the static SyncStatusManager.instance at start-up,
 * under the class lock, so the first instance set is the one that stays.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import com.torvifen.cassanova.sync.bl.SyncStatusManager
import javax.inject.Inject

class SyncStatusManagerInitializer @Inject constructor(singletonInstance: SyncStatusManager) :
    AppInitializer2 {

    private val syncStatusManager = singletonInstance

    override fun initialize(app: App) {
        synchronized(SyncStatusManager::class.java) {
            if(SyncStatusManager.instance == null){
                SyncStatusManager.instance = syncStatusManager
            }
        }
    }
}
