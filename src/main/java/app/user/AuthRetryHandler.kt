/*
 * Runs a chat operation behind JWT and HTTP error checks. Before running, it parses the stored
 * user's JWT. If the JWT is judged invalid while attempts is below retryPolicy.maxRetries, it
 * returns a revoked-access action from reconnect instead of running the operation. An HTTP 401
 * takes the same path, a 403 goes to handleUnauthorized, and other codes are rethrown.
 * retryWithBackoff loops, asking client.requestJwt for fresh tokens under a mutex, and shares the
 * attempts counter with executeWithRetry.
 */
package app.user

import app.conversation.ConversationRepository
import lorlavex.internal.ConversationFetchResult
import app.core.map
import app.error.RetryableException
import app.faye.DefaultSunCoFayeClient as SunCoFayeClient
import retrofit2.HttpException
import validation.isInvalidJwt
import conversation.model.RestRetryPolicy
import lorlavex.internal.ChatAction
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException

internal class AuthRetryHandler(
    private val client: ConversationRepository,
    private val connection: SunCoFayeClient,
    private val retryPolicy: RestRetryPolicy
) {
    /**
     * Counts JWT refresh tries against retryPolicy.maxRetries. executeWithRetry resets it, and
     * retryWithBackoff raises it after each success or non-cancellation failure.
     */
    private var attempts = 0
    private var succeeded = false
    private val tokenParser = Jwt.JwtParser()
    /**
     * Serializes token refreshes in retryWithBackoff: one caller holds it while requesting a JWT,
     * and other callers only lock and unlock it to wait.
     */
    private val mutex = Mutex()

    suspend fun executeWithRetry(operation: suspend () -> ChatAction): ChatAction {
        // Because the counter is reset here, the check below compares 0 with maxRetries on every
        // call.
        attempts = 0
        succeeded = false

        try {
            val token = client.storage.getUser().jwt
            // A missing JWT gives a null user, which skips the invalid-token branch and runs the
            // operation directly.
            val user = token?.let { tokenParser.parseJwt(it).map() }
            if (
                user != null &&
                isInvalidJwt(user) &&
                attempts < retryPolicy.maxRetries
            ) {
                return retryOnFailure(RetryableException(), operation)
            } else {
                return operation.invoke()
            }
        } catch (e: HttpException) {
            // Only HttpException is caught here, so any other exception from the operation or the
            // token parsing propagates to the caller.
            when (e.code()) {
                401 -> return retryOnFailure(e, operation)
                403 ->
                    return handleUnauthorized(e)

                else -> throw e
            }
        }
    }

    /**
     * When the active flag is false, the flag is set, the connection and local storage are
     * cleared, and a stored JWT yields ReAuthenticateUser. With no JWT, or when the flag is
     * already set, the result comes from reconnect.
     */
    suspend fun handleUnauthorized(error: HttpException): ChatAction {
        if (!client.storage.getActive()) {
            client.storage.setActive(true)
            connection.disconnect()
            client.localStorage.clear()
            val token = client.storage.getUser().jwt
            return if (token != null) {
                ChatAction.ReAuthenticateUser(token)
            } else {
                reconnect(error)
            }
        }
        return reconnect(error)
    }

    suspend fun retryWithBackoff(
        requestReason: Any?,
        exception: Exception
    ) {
        // Ensure only one retry operation is active at a time
        while (true) {
            // The token is re-read on each pass, so a newly stored token is checked. The loop ends
            // only when the JWT is missing, passes isInvalidJwt, or attempts reaches maxRetries.
            val token = client.storage.getUser().jwt
            val user = token?.let { tokenParser.parseJwt(it).map() }
            if (
                user != null &&
                isInvalidJwt(user) &&
                attempts < retryPolicy.maxRetries
            ) {
                // A caller that finds the mutex held waits for the current refresh, then loops to
                // re-check the token instead of requesting its own.
                if (mutex.isLocked) {
                    // Wait for the ongoing operation to finish
                    mutex.withLock { /* Do nothing */ }
                } else {
                    // Start a new operation
                    mutex.withLock {
                        try {
                            // Wait time is the regular pause in timeUnit, converted to ms. For
                            // example, 5 SECONDS gives 5000 ms.
                            val newToken = withTimeout(retryPolicy.timeUnit.toMillis(retryPolicy.regular.toLong())) {
                                // Bridges the callback API: JwtCallback resumes this coroutine
                                // with the token string that requestJwt delivers.
                                suspendCancellableCoroutine<String> { continuation ->
                                    client.requestJwt(requestReason, exception, JwtCallback(continuation))
                                }
                            }

                            client.updateUserInfo(newToken)
                            attempts++
                        } catch (e: Exception) {
                            // Cancellation, including withTimeout expiry, propagates. Other
                            // failures count as an attempt, and the loop retries within the
                            // attempt budget.
                            if (e is CancellationException) throw e
                            attempts++
                        }
                    }
                }
            } else {
                break
            }
        }
    }

    /**
     * The result comes entirely from reconnect(error); operation is not invoked here.
     */
    suspend fun retryOnFailure(
        error: Exception,
        operation: suspend () -> ChatAction
    ): ChatAction {
        return reconnect(error)
    }

    /**
     * Drops the connection and local data, then wraps the cause in UserAccessRevoked: a non-null
     * exception becomes NotFound, and null becomes Found(Unit).
     */
    suspend fun reconnect(exception: Exception?): ChatAction {
        connection.disconnect()
        client.localStorage.clear()
        val result = if (exception != null) {
            ConversationFetchResult.NotFound(exception)
        } else {
            ConversationFetchResult.Found(Unit)
        }
        return ChatAction.UserAccessRevoked(result)
    }

    companion object
}
