package com.torvifen.cassanova.lite.repository

import android.app.Application
import android.os.Build

import com.torvifen.cassanova.bl.service.entity.Activation
import com.torvifen.cassanova.bl.service.entity.Device
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.storage.StorageHandle

import api.CassanovaService

import app.util5.DeviceLicenseUtils

import javax.inject.Inject

import timber.log.Timber

class ActivationRepository @Inject constructor(
    val activationManager: ActivationManager,
    private val application: Application,
    val backendService: CassanovaService,
    val storageHandle: StorageHandle,
) {

    /**
     * Builds a new Device on every call with type always LITE. Nothing is stored or sent, and the
     * id comes from DeviceLicenseUtils rather than Build.
     */
    fun createDevice(): Device {
        return DeviceImpl()
            .setDeviceId(DeviceLicenseUtils.getDeviceId2(application))
            .setModel(Build.MODEL)
            .setDeviceType(DeviceType.LITE)
            .setManifacturer(Build.MANUFACTURER)
    }

    /**
     * The activation stored on this device, or null before the device has been activated.
     */
    fun activation(): Activation? = activationManager.getActivation()

    /**
     * Reports a step of the setup wizard's activation to the log (the activation step sends -2).
     */
    fun sendTrack(code: Int) {
        Timber.tag("ACTIVATION").i("track %d", code)
    }

}
