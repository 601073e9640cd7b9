/*
 * Retrofit endpoint that POSTs a username and password with a caller-supplied Authorization header
 * and returns a login hint.
 */
package com.fenvevo.identity.auth.data.migration

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface LoginMigrationHintApi {
    @POST("/api/v1/compat/preauth")
    suspend fun requestAuthenticationHint(
        @Header("Authorization") token: String,
        @Body preAuthRequest: PreAuthRequest,
    ): Response<PreAuthResponse>
}
