package com.fenvevo.identity.auth.data.network.model

/**
 * Why a token refresh failed. UnrecoverableError means the stored session cannot be refreshed.
 */
sealed class TokenError {
    object NetworkError : TokenError()

    object UnrecoverableError : TokenError()

    object GenericError : TokenError()
}
