package com.torvifen.cassanova.lite.repository

import com.torvifen.cassanova.lite.ui.notification.AppNotification
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.storage.StorageHandle

import api.CassanovaService

import javax.inject.Inject

/**
 * Receives backend, activation, storage and notification dependencies by injection; declares no
 * members.
 */
class LicenseRepository @Inject constructor(
    private val backendService: CassanovaService,
    private val activationManager: ActivationManager,
    private val storageHandle: StorageHandle,
    private val appNotification: AppNotification,
) {

}
