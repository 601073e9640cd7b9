package com.torvifen.cassanova.lite.viewmodel

import api.CassanovaService
import app.billing.DisposableViewModel
import app.billing.ErrorKind
import com.torvifen.cassanova.lite.common.JSBridgeResponse
import com.torvifen.cassanova.manager.AuthenticationManager
import javax.inject.Inject

/**
 * Holds no state; it only exposes authenticationManager and the backend.
 */
class TSAccountLoginViewModel @Inject constructor(val authenticationManager: AuthenticationManager, val backendService: CassanovaService) : DisposableViewModel() {

    /**
     * Stores the access token that the login page hands over for the stored user's account (an
     * existing account keeps its password); with no stored user, the backend's account call with
     * that token names the account and gives its password (the login page names no company). Any
     * failure answers Failure.
     */
    fun processToken(token: String): JSBridgeResponse = try {
        val credentials = authenticationManager.credentials ?: backendService.createCredentials(token, "")
        authenticationManager.saveCredentials(token, credentials.account, credentials.password)
        JSBridgeResponse.Success(Unit)
    } catch (e: Exception) {
        JSBridgeResponse.Failure(ErrorKind.UNKNOWN_ERROR, e.message)
    }
}
