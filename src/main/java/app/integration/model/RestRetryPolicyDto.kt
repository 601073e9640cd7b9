package app.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Rest Retry Policy Dto
 *
 * @property [intervals] [RetryIntervalDto]
 * @property [backoffMultiplier] backoff multiplier integer
 * @property [maxRetries] maximum number of retries in [Int]
 */
@Serializable
@SerialName("zendesk.android.settings.internal.model.RestRetryPolicyDto")
internal data class RestRetryPolicyDto(
    val intervals: RetryIntervalDto,
    val backoffMultiplier: Int,
    val maxRetries: Int
)
