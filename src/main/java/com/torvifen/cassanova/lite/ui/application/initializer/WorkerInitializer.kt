/*
 * Enqueues a one-time PaxStoreWorker job with the App as context each time the app starts up.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker
import javax.inject.Inject

class WorkerInitializer @Inject constructor() : AppInitializer2 {
    override fun initialize(app: App) {
        PaxStoreWorker.enqueueOneTime(app)
    }

}
