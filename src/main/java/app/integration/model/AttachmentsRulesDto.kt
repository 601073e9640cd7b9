/*
 * Attachment rules decoded from JSON.
 */
package app.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reads the required JSON key multi_attachments into multiAttachments.
 */
@Serializable
@SerialName("zendesk.android.settings.internal.model.AttachmentsRulesDto")
internal data class AttachmentsRulesDto(
    @SerialName("multi_attachments")
    val multiAttachments: Boolean,
)
