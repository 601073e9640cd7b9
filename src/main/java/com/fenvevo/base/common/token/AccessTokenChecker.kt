package com.fenvevo.base.common.token

/**
 * Handed in by the host app through the base scope: checks the session's access token when the
 * app comes back from the background.
 */
interface AccessTokenChecker {
    fun checkAccessToken()
}
