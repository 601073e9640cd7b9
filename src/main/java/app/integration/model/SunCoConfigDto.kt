/*
 * Bundles app, base URL, integration, REST retry policy and retry delay blocks into one
 * serializable, module-internal config record.
 */
package app.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serial name independently of this Kotlin package and class name.
 */
@Serializable
@SerialName("zendesk.android.settings.internal.model.SunCoConfigDto")
internal data class SunCoConfigDto(
    val app: AppDto,
    val baseUrl: BaseUrlDto,
    val integration: Integration,
    val restRetryPolicy: RestRetryPolicyDto,
    val integrations: List<RetryDelayBlock>
)
