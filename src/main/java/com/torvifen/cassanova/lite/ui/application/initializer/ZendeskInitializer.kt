package com.torvifen.cassanova.lite.ui.application.initializer

import androidx.compose.animation.d
import app.ui2.AppInitializer2
import bn.g
import com.torvifen.cassanova.lite.ui.application.App
import helpcenter.HelpCenterIdentifierProvider
import javax.inject.Inject
import messaging.MessagingIdentifierProvider
import zendesk.android.Zendesk

class ZendeskInitializer @Inject constructor() : AppInitializer2 {
    override fun initialize(app: App) {
        // New provider instances are built on every call. All three go into zendesk.android.a_2
        // together with the application, and the fifth argument is left null.
        val supportFeatureFlagProvider = d()
        val helpCenterIdentifierProvider = HelpCenterIdentifierProvider()
        val messagingIdentifierProvider = MessagingIdentifierProvider()
        // Runs the Zendesk initialization on the SDK's own coroutine scope
        g.c(
            Zendesk.e,
            null,
            null,
            zendesk.android.a_2(
                app,
                messagingIdentifierProvider,
                helpCenterIdentifierProvider,
                supportFeatureFlagProvider,
                null,
            ),
            3,
        )
    }
}
