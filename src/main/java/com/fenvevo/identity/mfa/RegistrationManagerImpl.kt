/*
 * Registers the device's MFA public key with the server once. registerKey passes two gates, the
 * remote flag and the absence of a stored key id. It then gets or creates the KeyStore key pair
 * and sends its point coordinates with the device name and id to MfaRepository.
 * finishDeviceRegistration stores the returned key id, which closes the second gate for later
 * calls, and tracks the outcome.
 */
package com.fenvevo.identity.mfa

import android.util.Base64
import support.LogUtils as BillUtils
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.network.ApiResponse
import com.fenvevo.identity.mfa.data.MfaRepository
import com.fenvevo.identity.mfa.data.signing.KeyResponse
import com.fenvevo.identity.mfa.data.signing.model.MetaData
import com.fenvevo.identity.mfa.data.signing.model.Spec
import java.math.BigInteger
import java.security.interfaces.ECPublicKey
import javax.inject.Inject

internal class RegistrationManagerImpl @Inject constructor(
    private val keyManager: KeyManager,
    private val mfaRepository: MfaRepository,
    private val deviceInformation: DeviceInformation,
    private val tracker: RegistrationFlowPythiaTracking,
    private val mfaRegistrationFeatureFlag: MfaRegistrationFeatureFlag
) : RegistrationManager {

    override suspend fun registerKey(token: String?) {
        if (!mfaRegistrationFeatureFlag.isEnabled()) return

        // Because the key id is saved only on success, a failed attempt is tried again on the next
        // call.
        if (needToRegister().not()) return

        BillUtils.logDebug("registerKey called, token present: ${!token.isNullOrEmpty()}")
        // If no key can be read or generated, nothing is sent or tracked.
        getOrCreatePublicKey(retry = true)?.let { publicKey ->
            val response = mfaRepository.registerKey(
                deviceMetadata = MetaData(getDeviceName(), deviceInformation.deviceId),
                publicKey = keyToSpec(publicKey),
                token = token
            )
            finishDeviceRegistration(token, response)
        }
    }

    override suspend fun deleteKeys() {
        keyManager.deleteKeys()
    }

    private fun needToRegister(): Boolean = keyManager.getKeyId().isNullOrEmpty()

    /**
     * Sends the affine x and y of the public point W, each as Base64 of BigInteger.toByteArray(),
     * typed "EC" on "P-256".
     */
    internal fun keyToSpec(publicKey: ECPublicKey): Spec =
        Spec(
            KEY_TYPE_EC,
            KEY_CURVE,
            publicKey.w.affineX.convertToBase64String(),
            publicKey.w.affineY.convertToBase64String()
        )

    private fun finishDeviceRegistration(token: String?, response: ApiResponse<KeyResponse>) {
        // A non-empty token is tracked as an after-login registration.
        val hasToken = !token.isNullOrEmpty()

        // ApiResponse variants other than Success and Error neither store an id nor log.
        when (response) {
            is ApiResponse.Success -> {
                keyManager.setKeyId(response.data.id)
                tracker.logRegisterDevice(hasToken, true)
            }

            is ApiResponse.Error -> {
                tracker.logRegisterDevice(
                    isAfterLogin = hasToken,
                    isSuccessful = false,
                    errorCode = response.hashCode(),
                    errorDescription = response.message
                )
            }

            else -> {}
        }
    }

    /**
     * An empty user-defined name falls back to the system device name.
     */
    internal fun getDeviceName(): String =
        deviceInformation.userDefinedDeviceName.ifEmpty {
            deviceInformation.deviceName
        }

    /**
     * PublicKey is retrieved from the KeyStore, or...
     *
     * if the key is not available, a private key is generated and stored in the KeyStore
     * the public key is retrieved then from the KeyStore
     */
    internal fun getOrCreatePublicKey(retry: Boolean = false): ECPublicKey? =
        try {
            keyManager.publicKey
        } catch (ex: CouldNotRetrieveKeyException) {
            // Trace: with retry=true and no key, generation runs, then one recursive read with
            // retry=false; if that read fails too, the result is null, so at most one generation
            // happens per call.
            if (retry && keyManager.generateKeyPair()) {
                getOrCreatePublicKey(retry = false)
            } else {
                null
            }
        }

    companion object {
        private const val KEY_CURVE = "P-256"
        private const val KEY_TYPE_EC = "EC"

        private fun BigInteger.convertToBase64String(): String =
            this.let { value ->
                Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)
            }
    }
}
