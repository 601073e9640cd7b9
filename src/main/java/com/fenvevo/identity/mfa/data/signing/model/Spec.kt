package com.fenvevo.identity.mfa.data.signing.model

/**
 * An EC public key as a JSON Web Key: key type, curve and the Base64 affine coordinates.
 */
data class Spec(
    val kty: String,
    val crv: String,
    val x: String,
    val y: String,
)
