package com.torvifen.cassanova.lite.repository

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

}
