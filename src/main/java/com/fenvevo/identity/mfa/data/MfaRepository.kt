package com.fenvevo.identity.mfa.data

import com.fenvevo.base.network.ApiResponse
import com.fenvevo.identity.mfa.data.signing.KeyResponse
import com.fenvevo.identity.mfa.data.signing.model.MetaData
import com.fenvevo.identity.mfa.data.signing.model.Spec

internal interface MfaRepository {
    /**
     * Registers the device's public key; token is the fresh access token, when there is one.
     */
    suspend fun registerKey(deviceMetadata: MetaData, publicKey: Spec, token: String?): ApiResponse<KeyResponse>
}
