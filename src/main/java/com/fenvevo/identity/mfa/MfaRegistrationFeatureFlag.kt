/*
 * Reads the remote-config boolean that decides whether device MFA key registration runs at all;
 * registerKey returns immediately when it is false.
 */
package com.fenvevo.identity.mfa

import com.fenvevo.analyticskit.RemoteConfig
import javax.inject.Inject

internal class MfaRegistrationFeatureFlag @Inject constructor(
    private val remoteConfig: RemoteConfig
) {

    fun isEnabled(): Boolean {
        return remoteConfig.boolForIdentifier(MFA_DEVICE_REGISTRATION)
    }

    companion object {

        private const val MFA_DEVICE_REGISTRATION = "mfa_device_registration"
    }
}
