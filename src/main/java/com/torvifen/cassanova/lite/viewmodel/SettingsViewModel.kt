package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import android.content.Intent
import com.teamsystem.cassaessential.R
import java.text.DateFormat
import java.util.Date
import java.util.Optional
import app.billing.DisposableViewModel
import com.torvifen.cassanova.lite.repository.ActivationRepository
import com.torvifen.cassanova.lite.repository.ThemeRepository
import com.torvifen.cassanova.lite.ui.notification.AppNotification
import com.torvifen.cassanova.sync.repository.SyncRepository
import messaging.screen.MessagingLauncher
import timber.log.Timber
import zendesk.android.ZendeskCredentials
import javax.inject.Inject

/**
 * Holds no state of its own; the screen uses the repositories directly.
 */
class SettingsViewModel @Inject constructor(
    val application: Application,
    syncRepo : SyncRepository,
    themeRepository: ThemeRepository,
    appNotification: AppNotification,
    activationRepository: ActivationRepository
): DisposableViewModel() {

    /**
     * The parameter is named syncRepo, so the property is assigned explicitly rather than declared
     * as a val parameter.
     */
    val syncRepository: SyncRepository = syncRepo
    val themeRepository: ThemeRepository = themeRepository
    val activationRepository : ActivationRepository = activationRepository

    /**
     * The label under the sync row: when the last sync ended, or that none has run yet.
     */
    fun formatLastSyncTime(lastSyncEnd: Optional<Date>): String =
        if (lastSyncEnd.isPresent) {
            application.getString(
                R.string.settings_sync_last,
                DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(lastSyncEnd.get())
            )
        } else {
            application.getString(R.string.settings_sync_never)
        }

    /** The hidden debug buttons: they force the app's debug log on and off. */
    val forceDebugWatch = ForceDebugWatch()

    /**
     * The customer service row opens the messaging screen of the app's support channel (the
     * channel key the app initializes the messaging SDK with).
     */
    fun settingsClicksTransformer(click: Unit): Intent =
        MessagingLauncher(application, ZendeskCredentials(application.getString(R.string.zendesk_channel_key))).intent

    /**
     * While enabled, the app's debug and verbose log lines are printed too (a debug tree is
     * planted in Timber); disable uproots it.
     */
    class ForceDebugWatch {
        private val tree = Timber.DebugTree()

        @Synchronized
        fun enable() {
            if (!Timber.forest().contains(tree)) Timber.plant(tree)
        }

        @Synchronized
        fun disable() {
            if (Timber.forest().contains(tree)) Timber.uproot(tree)
        }
    }
}
