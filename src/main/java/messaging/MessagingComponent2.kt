/*
 * Declares a component contract: a Dependencies bundle with context, credentials, settings, a
 * coroutine scope, feature flags, providers and a lifecycle observer; a method that builds a
 * MessageHandler from that bundle; and two accessors that return Provider instances.
 */
package messaging

import android.content.Context
import bn.h0_2
import lorlavex.LorlaVex
import app.featureflags.FeatureFlagManager
import handler.MessageHandler
import lifecycle.ProcessLifecycleObserver
import settings.MessagingSettings
import settings.Provider
import app.ui.MultiEventHandler
import zendesk.android.ZendeskCredentials

interface MessagingComponent2 {
    /**
     * Plain holder with no defaults. Every field must be passed, and only the credentials, app id,
     * dispatchers and the two providers may be null.
     */
    class Dependencies(
        val context: Context,
        val zendesk: ZendeskCredentials?,
        val appId: String?,
        val lorlaVex: LorlaVex,
        val messagingSettings: MessagingSettings,
        val coroutineScope: h0_2,
        val dispatchers: MultiEventHandler?,
        val featureFlagManager: FeatureFlagManager,
        val settingsProvider: Provider?,
        val tokenProvider: Provider?,
        val processLifecycleEventObserver: ProcessLifecycleObserver
    )

    fun createConversationView(dependencies: Dependencies): MessageHandler

    fun getLorlaVex(): Provider

    fun getMessagingSettings(): Provider
}
