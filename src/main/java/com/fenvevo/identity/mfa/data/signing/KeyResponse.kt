package com.fenvevo.identity.mfa.data.signing

/**
 * id is the key id that later sign-in requests send.
 */
data class KeyResponse(val id: String)
