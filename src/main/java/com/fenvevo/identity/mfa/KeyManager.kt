package com.fenvevo.identity.mfa

import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey

/**
 * The device's MFA signing key pair and the id the server gave it.
 */
internal interface KeyManager {
    fun getKeyId(): String?

    fun setKeyId(keyId: String)

    /**
     * @throws CouldNotRetrieveKeyException when no key pair is stored.
     */
    val privateKey: ECPrivateKey

    /**
     * @throws CouldNotRetrieveKeyException when no key pair is stored.
     */
    val publicKey: ECPublicKey

    fun generateKeyPair(): Boolean

    fun deleteKeys()
}
