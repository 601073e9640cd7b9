/*
 * Sends an analytics event with the device serial number at most once. trackRegisterSerialNumber
 * checks a flag in IdentityPreferencesManager, sends the serial under register_serial_number and
 * then sets the flag, so later calls return early.
 */
package com.fenvevo.merchant.reader.identitylib.tracking

import support.LogUtils as BillUtils

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi

import app.analytics.AnalyticsTracker

import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager

import javax.inject.Inject

@RequiresApi(Build.VERSION_CODES.O)
class RegisterSerialNumberTracking @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val identityPreferencesManager: IdentityPreferencesManager,
) {

    companion object {
        const val EVENT_REGISTER_SERIAL_NUMBER = "register_serial_number"
        const val PARAM_SERIAL_NUMBER = "serial_number"
    }

    /**
     * @return Device serial number, or an empty string if it is not accessible.
     */
    @SuppressLint("MissingPermission")
    private fun getSerialNumber(): String =
        try {
            // Throws SecurityException if the app lacks the required permission. The catch logs a
            // warning and returns an empty string, so the caller does not fail.
            Build.getSerial()
        } catch (e: SecurityException) {
            BillUtils.logWarning("getSerial(): ${e.message})")
            ""
        }

    fun trackRegisterSerialNumber() {
        if (identityPreferencesManager.getIsRegisterSerialNumberBeenTracked()) {
            return
        }

        val bundle = Bundle().apply {
            putString(PARAM_SERIAL_NUMBER, getSerialNumber())
        }
        bundle.toString()
        analyticsTracker.trackEvent(
            EVENT_REGISTER_SERIAL_NUMBER,
            bundle,
        )

        // Set only after trackEvent returns, so if sending throws, the next call tries again. An
        // empty serial still marks the event as tracked.
        identityPreferencesManager.setIsRegisterSerialNumberBeenTracked(true)
    }
}
