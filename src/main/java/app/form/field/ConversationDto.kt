package app.form.field

import conversation.model.ConversationStatus
import conversation.model.ConversationType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A conversation as the messaging backend describes it; its messages come beside it.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ConversationDto")
data class ConversationDto(
    val id: String,
    val type: ConversationType = ConversationType.PERSONAL,
    val status: ConversationStatus = ConversationStatus.ACTIVE,
    val displayName: String? = null,
    val metadata: Map<String, String>? = null,
    val messages: List<MessageDto> = emptyList(),
    val hasPrevious: Boolean = false,
)
