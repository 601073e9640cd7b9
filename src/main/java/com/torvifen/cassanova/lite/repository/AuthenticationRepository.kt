package com.torvifen.cassanova.lite.repository

import com.torvifen.cassanova.bl.service.entity.AccessToken
import com.torvifen.cassanova.bl.service.entity.impl.CredentialsImpl
import com.torvifen.cassanova.manager.AuthenticationManager

import api.CassanovaService

import javax.inject.Inject

/**
 * Receives the backend service and AuthenticationManager by injection; declares no members.
 */
class AuthenticationRepository @Inject constructor(
    private val backendService: CassanovaService,
    private val authenticationManager: AuthenticationManager,
) {

    /**
     * Signs in with the given credentials, or, when no user code is given (the screen's automatic
     * attempt, with nothing typed), with those stored with the device's account if there is one, and
     * keeps the account with its new token.
     */
    fun signIn(username: String, password: String): AccessToken {
        val credentials = authenticationManager.credentials?.takeIf { username.isEmpty() } ?: CredentialsImpl(username, password)
        val accessToken = backendService.authenticate(credentials)
        authenticationManager.saveCredentials(accessToken.token, credentials.account, credentials.password)
        return accessToken
    }
}
