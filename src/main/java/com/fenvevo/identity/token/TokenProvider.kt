/*
 * Adds a suspending getAccessToken to any TokenProvider by wrapping its callback-based getToken in
 * a cancellable continuation.
 */
package com.fenvevo.identity.token

import com.fenvevo.identity.auth.data.network.model.TokenError
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import support.LogUtils.logDebug as debug
import support.LogUtils.logDebugMessage as debugMessage
import support.LogUtils.logError as error

@SuppressWarnings("ReturnCount")
suspend fun TokenProvider.getAccessToken(): String? =
    suspendCancellableCoroutine { continuation ->
        debugMessage("fetchAccessToken() called")

        val tokenCallback = object : TokenProvider.TokenCallback {
            override fun onError(tokenError: TokenError?) {
                error("Unable to fetch token")

                // The TokenError itself is dropped; callers only see a TokenException with a fixed
                // message.
                continuation.resumeWithException(TokenException("Unable to fetch token"))
            }

            override fun onSuccess(accessToken: String?) {
                debug("fetched token")

                // A null token counts as a failure, so the function returns a non-null string
                // whenever it returns normally, despite its nullable return type.
                accessToken?.let {
                    continuation.resume(it)
                } ?: run {
                    error("Fetched token is null")

                    continuation.resumeWithException(TokenException("Fetched token is null"))
                }
            }
        }

        getToken(tokenCallback)
    }
