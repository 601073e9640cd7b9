/*
 * Kotlinx serialization model for one brand; the channel_id and host_mapping JSON keys map onto
 * camelCase properties.
 */
package brand.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.eltero.android.internal.rest.model.BrandDto")
public data class BrandDto(
    val id: Long,
    @SerialName("channel_id")
    val channelId: String,
    val subdomain: String,
    @SerialName("host_mapping")
    val hostMapping: String
)
