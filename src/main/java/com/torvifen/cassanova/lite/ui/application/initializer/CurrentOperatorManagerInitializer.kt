/*
 * Publishes the injected CurrentOperatorManager as the static CurrentOperatorManager.instance
 * during app start, and keeps whichever instance was set first.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import com.torvifen.cassanova.manager.CurrentOperatorManager
import javax.inject.Inject

class CurrentOperatorManagerInitializer @Inject constructor(currentOperatorManager: CurrentOperatorManager) :
    AppInitializer2 {

    private val currentOperatorManager = currentOperatorManager

    override fun initialize(app: App) {
        // The check and the assignment share the class lock, so a repeated call or a racing call
        // leaves the first instance in place.
        synchronized(CurrentOperatorManager::class.java) {
            if(CurrentOperatorManager.instance == null){
                CurrentOperatorManager.instance = currentOperatorManager
            }
        }
    }
}
