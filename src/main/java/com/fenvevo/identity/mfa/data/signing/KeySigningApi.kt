/*
 * Retrofit interface with one suspend call that POSTs a key registration to the MFA keys endpoint.
 */
package com.fenvevo.identity.mfa.data.signing

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * A null token sends no Authorization header.
 */
interface KeySigningApi {
    /**
     * Returns the raw Response, so HTTP errors come back as values.
     */
    @POST("/api/v1/mfa/keys")
    suspend fun registerKey(
        @Header("Authorization") token: String?,
        @Body request: KeyRegistrationRequest,
    ): Response<KeyResponse>
}
