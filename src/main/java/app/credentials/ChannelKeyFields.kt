package app.credentials

import kotlinx.serialization.Serializable

/** The fields of a decoded channel key that the endpoint is made from. */
@Serializable
data class ChannelKeyFields(
    val settingsUrl: String,
)
