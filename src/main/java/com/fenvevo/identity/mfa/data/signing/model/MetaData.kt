/*
 * The device's name and id, sent with its public key at registration.
 */
package com.fenvevo.identity.mfa.data.signing.model

data class MetaData(
    val deviceName: String,
    val deviceId: String,
)
