/*
 * The JSON body posted to register a device's key: its metadata and its public key.
 */
package com.fenvevo.identity.mfa.data.signing

import com.fenvevo.identity.mfa.data.signing.model.MetaData
import com.fenvevo.identity.mfa.data.signing.model.Spec

data class KeyRegistrationRequest(
    val metadata: MetaData,
    val publicKey: Spec,
)
