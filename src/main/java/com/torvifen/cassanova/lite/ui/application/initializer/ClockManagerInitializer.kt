/*
 * Publishes the injected ClockManager as the static ClockManager.instance at start-up; if an
 * instance is already set, it stays and the injected one goes unused.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import com.torvifen.cassanova.sync.bl.ClockManager
import javax.inject.Inject

class ClockManagerInitializer @Inject constructor(singletonInstance: ClockManager) : AppInitializer2 {

    private val clockManager = singletonInstance

    override fun initialize(app: App) {
        // The class lock makes the check and the set one atomic step.
        synchronized(ClockManager::class.java) {
            if(ClockManager.instance == null) {
                ClockManager.instance = clockManager
            }
        }
    }
}
