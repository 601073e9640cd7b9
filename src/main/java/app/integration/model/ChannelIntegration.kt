package app.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Integration attached to a channel.
 */
@Serializable
internal data class ChannelIntegration(
    @SerialName("_id")
    val id: String? = null,
    val type: String
)
