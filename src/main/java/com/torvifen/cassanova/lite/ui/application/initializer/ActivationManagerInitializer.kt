/*
 * Publishes the injected ActivationManager as the static ActivationManager.instance at app start,
 * and keeps any instance that is already set.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import com.torvifen.cassanova.manager.ActivationManager
import javax.inject.Inject

class ActivationManagerInitializer @Inject constructor(singletonInstance: ActivationManager) :
    AppInitializer2{

    private val activationManager = singletonInstance

    override fun initialize(app: App) {
        // Locking on the class keeps the null check and the assignment together, so two callers at
        // once cannot both assign.
        synchronized(ActivationManager::class.java) {
            if(ActivationManager.instance == null){
                ActivationManager.instance = activationManager
            }
        }
    }
}
