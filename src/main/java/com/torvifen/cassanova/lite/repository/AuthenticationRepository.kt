package com.torvifen.cassanova.lite.repository

import com.torvifen.cassanova.bl.service.entity.AccessToken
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
     * Signs in with the credentials stored with the device's account, or with the given ones when
     * no account is stored yet.
     */
    fun signIn(username: String, password: String): AccessToken =
        backendService.authenticate(authenticationManager.credentials ?: backendService.createCredentials(username, password))
}
