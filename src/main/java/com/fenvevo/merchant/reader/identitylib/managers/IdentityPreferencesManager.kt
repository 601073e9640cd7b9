/*
 * Reads and writes one boolean in the private "identity" preferences file: whether the serial
 * number registration has been tracked.
 */
package com.fenvevo.merchant.reader.identitylib.managers

import android.content.Context
import javax.inject.Inject

/**
 * Flags of the reader's identity flow, kept in the private "identity" preferences file.
 */
class IdentityPreferencesManager @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("identity", Context.MODE_PRIVATE)

    /**
     * Returns false when the flag was never written.
     */
    fun getIsRegisterSerialNumberBeenTracked(): Boolean =
        preferences.getBoolean(KEY_REGISTER_SERIAL_NUMBER_TRACKED, false)

    fun setIsRegisterSerialNumberBeenTracked(tracked: Boolean) {
        // apply() writes to disk in the background, but the new value can be read in this process
        // at once.
        preferences.edit().putBoolean(KEY_REGISTER_SERIAL_NUMBER_TRACKED, tracked).apply()
    }

    private companion object {
        const val KEY_REGISTER_SERIAL_NUMBER_TRACKED = "registerSerialNumberTracked"
    }
}
