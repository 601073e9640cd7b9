/*
 * Response body holding the login hint text sent by the server.
 */
package com.fenvevo.identity.auth.data.migration

data class PreAuthResponse(
    val hint: String,
)
