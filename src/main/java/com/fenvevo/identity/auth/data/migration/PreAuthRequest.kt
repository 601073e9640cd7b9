/*
 * Request body carrying the username and password for the hint call.
 */
package com.fenvevo.identity.auth.data.migration

data class PreAuthRequest(
    val username: String,
    val password: String,
)
