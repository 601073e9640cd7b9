package app.credentials

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The fields of a decoded channel key that the endpoint is made from. */
@Serializable
data class ChannelKeyFields(
    @SerialName("settings_url")
    val settingsUrl: String,
)
