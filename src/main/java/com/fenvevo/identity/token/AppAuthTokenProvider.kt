/*
 * Serves access tokens by refreshing an AppAuth auth state on a background scope, one refresh at a
 * time under a mutex. getToken loads the latest auth state and bridges AppAuth's callback refresh
 * into a suspending call bounded by a timeout. It then reports the outcome through the callback. A
 * failure is mapped to a TokenError, and an unrecoverable one also triggers the invalid-token
 * handler; a success persists the updated state first. The mutex is released on every path before
 * monitoring and MFA key registration run.
 */
package com.fenvevo.identity.token

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.analytics.reporting.CrashTracker
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.di.IdentityModuleInjectionManager
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper
import com.fenvevo.identity.mfa.RegistrationManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import support.LogUtils.logDebug as debug
import support.LogUtils.logDebugMessage as debugMessage
import support.LogUtils.logWarning as warning
import net.openid.appauth.AuthorizationService

@SuppressWarnings("UnusedPrivateMember")
class AppAuthTokenProvider @Inject internal constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val monitoringHelper: MonitoringHelper,
    private val authErrorHelper: AuthErrorHelper,
    private val crashTracker: CrashTracker,
    coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val registrationManager: RegistrationManager,
) : TokenProvider {

    companion object {
        // Upper bound for the token refresh call, in milliseconds
        const val REFRESH_TOKEN_CALL_TIMEOUT = 120_000L
    }

    /**
     * Launched work runs on the IO dispatcher and is not tied to the caller, so getToken returns
     * before the refresh finishes.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(coroutinesDispatcherProvider.io)

    /**
     * Lets only one token refresh run at a time.
     */
    private val mutex = Mutex()

    private fun tryToRegisterMfaKey(token: String?) {
        coroutineScope.launch {
            registrationManager.registerKey(token)
        }
    }

    override fun getToken(callback: TokenProvider.TokenCallback) {
        debugMessage("getToken() called with: callback = $callback, this=$this")

        coroutineScope.launch {
            debugMessage("Locking lock")
            // Suspends until any earlier refresh releases the lock, so concurrent getToken calls
            // refresh one after another against the latest stored state.
            mutex.lock()
            val authState = try {
                repository.getLatestAuthState()
            } catch (e: Exception) {
                // The lock must be released here, because this early return skips the unlock calls
                // below.
                mutex.unlock()
                callback.onError(authErrorHelper.getTokenErrorFromException(e))
                return@launch
            }
            // Captured before the refresh, which may update authState, so that the result can be
            // compared to detect a new token.
            val tokenBefore = authState.accessToken
            // 120 000 ms bounds the wait at two minutes. A timeout cancels the suspended call and
            // becomes a failure result that takes the same path as a refresh error.
            val tokenResult: Result<String?> = try { withTimeout(REFRESH_TOKEN_CALL_TIMEOUT) {
                suspendCancellableCoroutine { continuation ->
                    // An exception thrown while starting the refresh is returned as a failure
                    runCatching {
                        authState.performActionWithFreshTokens(authorizationService) { accessToken, _, e ->
                            debugMessage("Token refresh finished")
                            if (e != null) {
                                debug("Failure when refreshing token")
                                crashTracker.logException(e)
                                continuation.resume(Result.failure(e))
                                return@performActionWithFreshTokens
                            }
                            debugMessage("Success when refreshing token")
                            continuation.resume(Result.success(accessToken))
                        }
                    }.onFailure { continuation.resume(Result.failure(it)) }
                }
            } } catch (e: TimeoutCancellationException) {
                Result.failure(e)
            }
            if (tokenResult.isFailure) {
                // Wraps the cause in an Exception so that logging and monitoring always get one,
                // even if the cause is an Error.
                val e = Exception(tokenResult.exceptionOrNull())
                warning("Negotiation for fresh tokens failed, ex = $e")
                // The original cause is mapped when it is an Exception, for example a
                // TimeoutCancellationException; otherwise the wrapper is mapped.
                val tokenError = authErrorHelper.getTokenErrorFromException(tokenResult.exceptionOrNull() as? Exception ?: e)
                callback.onError(tokenError)
                if (tokenError is TokenError.UnrecoverableError) {
                    debug("Unrecoverable token error, calling handler")
                    IdentityModuleInjectionManager.getInstance().invalidTokenHandler.onInvalidToken()
                }
                debugMessage("Unlocking lock")
                mutex.unlock()
                monitoringHelper.logTokenRefreshResult(false, e)
            } else {
                debugMessage("Negotiation for fresh tokens succeeded")
                val token = tokenResult.getOrNull()
                // Persisted before onSuccess, so the refreshed state is stored before the caller
                // uses the token.
                repository.persistAuthState(authState)
                callback.onSuccess(token)
                debugMessage("Unlocking lock")
                mutex.unlock()
                // Kotlin's nullable equals treats two nulls as equal, so null before and after is
                // no change. Null before and a token after counts as a change and triggers MFA key
                // registration.
                if (!tokenBefore.equals(token, ignoreCase = false)) {
                    debugMessage("Token has changed")
                    monitoringHelper.logTokenRefreshResult(true)
                    tryToRegisterMfaKey(token)
                }
            }
        }
    }
}
