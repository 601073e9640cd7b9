/*
 * Keeps one EC P-256 signing key pair in the Android KeyStore under a fixed alias, and the
 * server-issued key id in IdentityStorage. generateKeyPair creates the pair, the two key getters
 * read it back, and deleteKeys removes both the KeyStore entry and the stored id. A failure while
 * reading a key inside the getters surfaces as CouldNotRetrieveKeyException, which callers use to
 * detect that no key exists yet.
 */
package com.fenvevo.identity.mfa

import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.fenvevo.identity.auth.data.storage.IdentityStorage
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import javax.inject.Inject

internal class KeyManagerImpl @Inject constructor(
    private val identityStorage: IdentityStorage
) : KeyManager {

    override fun getKeyId(): String? = identityStorage.getKeyId()

    override fun setKeyId(keyId: String) {
        identityStorage.setKeyId(keyId)
    }

    override val privateKey: ECPrivateKey
        get() {
            // The KeyStore is loaded outside the try, so a failure here propagates unwrapped
            // rather than as CouldNotRetrieveKeyException.
            val keyStore = KeyStore.getInstance(KEYSTORE).apply { load(null) }
            try {
                val privateKey: PrivateKey?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // A missing alias makes getKey return null, and the non-null cast then throws,
                    // which the catch turns into CouldNotRetrieveKeyException.
                    privateKey = keyStore.getKey(KEY_ALIAS, null) as PrivateKey
                } else {
                    val entry = keyStore.getEntry(KEY_ALIAS, null) as KeyStore.PrivateKeyEntry
                    privateKey = entry.privateKey
                }
                return privateKey as ECPrivateKey
            } catch (e: Exception) {
                throw CouldNotRetrieveKeyException(cause = e)
            }
        }

    override val publicKey: ECPublicKey
        get() {
            val keyStore = KeyStore.getInstance(KEYSTORE).apply { load(null) }
            try {
                val publicKey: PublicKey?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From P on, the public key is read from the alias's certificate; a missing
                    // entry yields a null certificate and a thrown exception.
                    publicKey = keyStore.getCertificate(KEY_ALIAS).publicKey
                } else {
                    val entry = keyStore.getEntry(KEY_ALIAS, null) as KeyStore.PrivateKeyEntry
                    publicKey = entry.certificate.publicKey
                }
                return publicKey as ECPublicKey
            } catch (e: Exception) {
                throw CouldNotRetrieveKeyException(cause = e)
            }
        }

    @TargetApi(Build.VERSION_CODES.M)
    override fun generateKeyPair(): Boolean {
        try {
            val kpg = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC,
                KEYSTORE
            )

            // The key may only sign, with SHA-256 or SHA-384 digests, on the P-256 curve.
            val builder = KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_SIGN
            )
                .setDigests(
                    KeyProperties.DIGEST_SHA256,
                    KeyProperties.DIGEST_SHA384
                )
                .setAlgorithmParameterSpec(ECGenParameterSpec(P_256_ALGO))
            kpg.initialize(builder.build())

            kpg.generateKeyPair()
            return true
        } catch (e: Exception) {
            // Every failure is reported as false; callers get no cause.
            return false
        }
    }

    override fun deleteKeys() {
        KeyStore.getInstance(KEYSTORE).apply { load(null) }.apply {
            deleteEntry(KEY_ALIAS)
        }
        // With the id cleared, RegistrationManagerImpl sees no key id and registers again on its
        // next registerKey call.
        identityStorage.clearKeyId()
    }

    companion object {
        private const val KEYSTORE = "AndroidKeyStore"
        private const val KEY_ALIAS = "MFA"

        private const val P_256_ALGO = "prime256v1" // aka. secp256r1
    }
}
