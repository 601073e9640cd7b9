/*
 * Serializable holder for campaign ids; the fixed serial name ties stored data to this class.
 */
package app.zendanor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.proactivemessaging.SendOnceCampaignsStorage")
internal data class SendOnceCampaignsStorage(val campaignIds: List<String>)
