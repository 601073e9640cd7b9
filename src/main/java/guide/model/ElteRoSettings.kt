/*
 * Pairs a base URL with a channel id as an immutable value.
 */
package guide.model

internal data class ElteRoSettings(
    val baseUrl: String,
    val channelId: String,
)
