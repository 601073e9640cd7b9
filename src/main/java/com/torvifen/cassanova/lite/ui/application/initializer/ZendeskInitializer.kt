/*
 * Starts Zendesk initialization without blocking start-up: the work is launched on Zendesk.scope,
 * so initialize returns straight away, before ZendeskInitializeContinuation has finished.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import javax.inject.Inject
import kotlinx.coroutines.launch
import zendesk.android.Zendesk
import zendesk.android.ZendeskInitializeContinuation

class ZendeskInitializer @Inject constructor() : AppInitializer2 {
    override fun initialize(app: App) {
        // Runs the Zendesk initialization on the SDK's own coroutine scope
        Zendesk.scope.launch {
            ZendeskInitializeContinuation(app).run()
        }
    }
}
