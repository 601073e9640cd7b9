package conversation.model

import java.util.concurrent.TimeUnit

/**
 * Retry policy configuration for rest calls
 *
 * @param regular regular pause between retries
 * @param aggressive aggressive pause between retries
 * @param timeUnit the unit of [regular] and [aggressive]
 * @param backoffMultiplier backoff multiplier
 * @param maxRetries the max number of retries
 */
data class RestRetryPolicy(val regular: Int = 60,
                           val aggressive: Int = 15,
                           val timeUnit: TimeUnit = TimeUnit.SECONDS,
                           val backoffMultiplier: Int = 2,
                           val maxRetries: Int = 5)
