/*
 * Serializable wrapper whose single campaign_paths field carries a list of CampaignPathDto
 * records, encoded as one JSON object.
 */
package galsaro.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.galsaro.model.CtsRequestDto")
data class CtsRequestDto(
    @SerialName("campaign_paths")
    val campaignPaths: List<CampaignPathDto>
)
