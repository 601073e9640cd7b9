/*
 * Holds a brand's channel id, subdomain and host mapping as strings.
 */
package guide.model

internal data class Brand(
    val channelId: String,
    val subdomain: String,
    val hostMapping: String
)
