/*
 * Publishes the injected StorageManager as the static StorageManager.instance at start-up; under
 * the class lock, an instance that is already there is left as it is.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.lite.ui.application.App
import javax.inject.Inject

class StorageManagerInitializer @Inject constructor(singletonInstance: StorageManager) :
    AppInitializer2 {

    private val storageManager = singletonInstance

    override fun initialize(app: App) {
        synchronized(StorageManager::class.java) {
            if(StorageManager.instance == null) {
                StorageManager.instance = storageManager
            }
        }
    }
}
