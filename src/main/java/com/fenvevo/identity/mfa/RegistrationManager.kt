/*
 * Contract for registering the device's MFA public key and deleting the keys.
 */
package com.fenvevo.identity.mfa

internal interface RegistrationManager {
    suspend fun registerKey(token: String? = null)
    suspend fun deleteKeys()
}
