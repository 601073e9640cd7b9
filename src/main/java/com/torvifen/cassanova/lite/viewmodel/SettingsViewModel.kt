package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import com.teamsystem.cassaessential.R
import java.text.DateFormat
import java.util.Date
import java.util.Optional
import app.billing.DisposableViewModel
import com.torvifen.cassanova.lite.repository.ActivationRepository
import com.torvifen.cassanova.lite.repository.ThemeRepository
import com.torvifen.cassanova.lite.ui.notification.AppNotification
import com.torvifen.cassanova.sync.repository.SyncRepository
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
}
