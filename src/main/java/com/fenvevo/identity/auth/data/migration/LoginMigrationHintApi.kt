package com.fenvevo.identity.auth.data.migration

import melreno.a_2
import melreno.i_2
import melreno.o_2
import xo.b0_2

/**
 * AppAuthRepository passes token already prefixed with "Bearer ".
 */
interface LoginMigrationHintApi {
    @o_2("/api/v1/compat/preauth")
    suspend fun requestAuthenticationHint(
        @i_2("Authorization") token: String,
        @a_2 preAuthRequest: PreAuthRequest,
    ): b0_2<PreAuthResponse>
}
