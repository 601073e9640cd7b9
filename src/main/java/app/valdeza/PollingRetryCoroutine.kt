/*
 * Decides whether a failed poll is retried. Only an HTTP 429 or 500 with pollAttempts below the
 * configured maxRetries is retried: the code logs, waits a backoff delay, increments the service's
 * pollAttempts and returns true. Every other case sets bannerState to d.b_2 and returns false.
 */
package app.valdeza

import fs.AppConstants
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import vm.CachedResponseHolder
import retrofit2.HttpException
import zendesk.ui.android.conversation.waittimebanner.d
import java.util.concurrent.TimeUnit

internal suspend fun ValdeZaService.PollingRetryCoroutine(exception: Throwable): Boolean {
    val conversationIdValue = conversationId
    val kit = lorlaVex
    val appConstant = AppConstants.value

    if (exception is HttpException) {
        val retryPolicy = kit.config.retryPolicy
        val statusCode = exception.statusCode

        if (statusCode == 429 || statusCode == 500) {
            if (pollAttempts < retryPolicy.maxRetries) {
                val config = kit.config
                val attempt = pollAttempts
                val policy = config.retryPolicy
                val regular = policy.regular
                // The delay grows linearly with the attempt count. For example, backoffMultiplier
                // 2.0, attempt 3 and regular 5 give 30 seconds, and attempt 0 gives no wait.
                val delaySeconds = (policy.backoffMultiplier * attempt * regular).toLong()

                CachedResponseHolder.log(
                    "Retrying in $delaySeconds seconds for\n                                |conversation ID: $conversationId, retry: $pollAttempts"
                )

                val toMillis = TimeUnit.SECONDS.toMillis(delaySeconds)
                delay(toMillis)
                // Incremented after the wait, so the log line shows the count before this retry.
                pollAttempts++
                return true
            }
        }
    }

    // Not retryable: stop polling and switch the banner state
    bannerState.update { d.b_2 }

    return false
}
