package com.fenvevo.identity.helper

import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.identity.auth.data.network.model.TokenError
import javax.inject.Inject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationException.AuthorizationRequestErrors
import net.openid.appauth.AuthorizationException.GeneralErrors
import net.openid.appauth.AuthorizationException.TokenRequestErrors

internal open class AuthErrorHelper @Inject constructor() {

    /**
     * Matched by equality against AppAuth's predefined exceptions, so only those exact errors get
     * specific types. Null and every other code fall through to GenericError.
     */
    open fun getLoginFlowErrorFromException(ex: AuthorizationException?): LoginFlowError =
        when (ex) {
            GeneralErrors.NETWORK_ERROR -> LoginFlowError.NetworkError
            GeneralErrors.ID_TOKEN_VALIDATION_ERROR -> LoginFlowError.InvalidToken
            else -> LoginFlowError.GenericError
        }

    /**
     * Client and invalid-request errors map to UnrecoverableError. Any other exception, including
     * ones that are not from AppAuth, becomes GenericError. AppAuth's refresh reports a missing
     * refresh token with the authorization-request CLIENT_ERROR and an unusable client
     * authentication with the token-request one.
     */
    fun getTokenErrorFromException(ex: Exception): TokenError =
        when (ex) {
            GeneralErrors.NETWORK_ERROR -> TokenError.NetworkError
            AuthorizationRequestErrors.CLIENT_ERROR -> TokenError.UnrecoverableError
            TokenRequestErrors.CLIENT_ERROR -> TokenError.UnrecoverableError
            TokenRequestErrors.INVALID_REQUEST -> TokenError.UnrecoverableError
            else -> TokenError.GenericError
        }
}
