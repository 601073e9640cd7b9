package com.fenvevo.identity.auth.data.network.model

/**
 * Why a sign-in attempt failed. It is thrown by the configuration fetch, so it is an exception.
 */
sealed class LoginFlowError : Exception() {
    object NetworkError : LoginFlowError()

    object InvalidToken : LoginFlowError()

    object GenericError : LoginFlowError()
}
