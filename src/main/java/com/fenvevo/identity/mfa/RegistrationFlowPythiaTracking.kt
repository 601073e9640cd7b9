/*
 * Module-internal hook that records a device registration's outcome, with an optional error code
 * and description.
 */
package com.fenvevo.identity.mfa

internal interface RegistrationFlowPythiaTracking {
    fun logRegisterDevice(
        isAfterLogin: Boolean,
        isSuccessful: Boolean,
        errorCode: Int? = null,
        errorDescription: String? = null,
    )
}
