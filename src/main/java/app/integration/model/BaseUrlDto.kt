/*
 * Base URL decoded from JSON.
 */
package app.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the required android key is mapped.
 */
@Serializable
@SerialName("zendesk.android.settings.internal.model.BaseUrlDto")
internal data class BaseUrlDto(
    val android: String,
)
