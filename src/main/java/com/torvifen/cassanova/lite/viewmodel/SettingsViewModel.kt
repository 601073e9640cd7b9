package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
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
}
