/*
 * Builds the information screen's content in one synchronous call. It reads the activation held by
 * the ActivationManager singleton, finds this device within it, and turns each missing value into
 * an empty string.
 */
package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.DisposableViewModel
import app.util5.DeviceLicenseUtils
import com.torvifen.cassanova.lite.ui.fragment.InformationContent
import com.torvifen.cassanova.manager.ActivationManager
import javax.inject.Inject

class InformationViewModel @Inject constructor(
    val application: Application,
) : DisposableViewModel() {

    /**
     * Reads the stored activation: the app version, this device's licensed name, the sales point
     * and the account it was activated for.
     */
    fun getInformation(): InformationContent {
        val activation = ActivationManager.getInstance().activation
        // With no matching device, the device name falls back to the device id, then to an empty
        // string.
        val device = DeviceLicenseUtils.findActiveDevice(activation, application)
        return InformationContent(
            version = DeviceLicenseUtils.getAppVersion(application) ?: "",
            deviceName = device?.description ?: DeviceLicenseUtils.getDeviceId2(application) ?: "",
            salesPointName = activation?.salesPoint?.let { it.description ?: it.name } ?: "",
            accountName = activation?.account?.let { it.name ?: it.email } ?: "",
        )
    }
}
