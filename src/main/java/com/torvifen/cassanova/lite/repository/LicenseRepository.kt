package com.torvifen.cassanova.lite.repository

import com.torvifen.cassanova.lite.ui.notification.AppNotification
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.storage.StorageHandle

import api.CassanovaService
import com.torvifen.cassanova.bl.service.entity.License

import app.billing.ViewModelDataTask

import java.util.Date

import javax.inject.Inject

import useractions.LicenseStatus

/**
 * Receives backend, activation, storage and notification dependencies by injection; the license
 * check (ViewModelDataTask) reads them.
 */
class LicenseRepository @Inject constructor(
    val backendService: CassanovaService,
    val activationManager: ActivationManager,
    val storageHandle: StorageHandle,
    val appNotification: AppNotification,
) {

    /**
     * The active license of that sales point, which the summary screen activates this device on;
     * fails when the sales point has none.
     */
    fun activate(salesPointId: Long): License =
        backendService.getLicenseResponse(null)?.records
            ?.firstOrNull { it.idSalesPoint == salesPointId && it.active != false }
            ?: throw NoSuchElementException("No active license for sales point $salesPointId")

    /**
     * Refreshes the stored license from the backend and returns its status with the license's
     * latest validity end (null when unknown).
     */
    @Suppress("UNCHECKED_CAST")
    fun updateSessionInfo(): Pair<LicenseStatus, Date?> = ViewModelDataTask(this, 3).call() as Pair<LicenseStatus, Date?>
}
