package app.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Retry Interval Dto
 *
 * @property [regular] regular interval
 * @property [aggressive] aggressive interval
 */
@Serializable
@SerialName("zendesk.android.settings.internal.model.RetryIntervalDto")
internal data class RetryIntervalDto(
    val regular: Int,
    val aggressive: Int
)
