/*
 * Serializable JSON record pairing one campaign id with its list of path ids and an integer
 * version.
 */
package galsaro.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.galsaro.model.CampaignPathDto")
data class CampaignPathDto(
    @SerialName("pcm_id")
    val campaignId: String,
    @SerialName("path_ids")
    val pathIds: List<String>,
    @SerialName("version")
    val version: Int
)
