/*
 * Fetches an access token asynchronously. On success it hands the token to the caller's action,
 * and on failure it reports an error to responseListener. On success only the action runs, so the
 * action must produce any result itself.
 */
package com.fenvevo.receipts.core.data.extensions

import support.LogUtils as BillUtils

import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.token.TokenProvider
import com.fenvevo.receipts.core.ResultCallback
import com.fenvevo.receipts.core.data.model.api.ApiError

fun <T : Any> TokenProvider.runWithFreshToken(
    executeAction: (String) -> Unit,
    responseListener: ResultCallback<T>
) {
    BillUtils.logDebugMessage("runWithFreshToken() called")
    getToken(object : TokenProvider.TokenCallback {
        override fun onSuccess(accessToken: String) {
            executeAction(accessToken)
        }

        override fun onError(error: TokenError) {
            // Every TokenError maps to the same ApiError, and its details are dropped.
            responseListener.onFailure(ApiError("Invalid access token", null, null))
        }

    })
}
