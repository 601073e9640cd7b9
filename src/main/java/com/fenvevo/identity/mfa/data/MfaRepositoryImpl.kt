/*
 * Sends the device's public key and metadata to the key-signing API on the IO dispatcher. It turns
 * the Retrofit response, or an exception raised on the way, into an ApiResponse for the caller.
 */
package com.fenvevo.identity.mfa.data

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.network.ApiResponse
import com.fenvevo.base.network.getResponseFromBody
import com.fenvevo.base.network.handleUnexpectedError
import com.fenvevo.identity.mfa.data.signing.KeyRegistrationRequest
import com.fenvevo.identity.mfa.data.signing.KeyResponse
import com.fenvevo.identity.mfa.data.signing.KeySigningApi
import com.fenvevo.identity.mfa.data.signing.model.MetaData
import com.fenvevo.identity.mfa.data.signing.model.Spec
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class MfaRepositoryImpl @Inject constructor(
    private val keySigningApi: KeySigningApi,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) : MfaRepository {

    /**
     * Switches to the injected IO dispatcher, so a caller on the main thread does not block on the
     * network.
     */
    override suspend fun registerKey(deviceMetadata: MetaData, publicKey: Spec, token: String?): ApiResponse<KeyResponse> =
        withContext(coroutinesDispatcherProvider.io) {
            try {
                // A token "abc" goes out as "Bearer abc"; a null token stays null.
                keySigningApi.registerKey(
                    token = token?.let { "Bearer $it" },
                    request = KeyRegistrationRequest(deviceMetadata, publicKey),
                ).getResponseFromBody()
            } catch (e: Exception) {
                // An exception thrown by the request or by reading its body is returned as an
                // ApiResponse instead of being thrown.
                e.handleUnexpectedError()
            }
        }
}
