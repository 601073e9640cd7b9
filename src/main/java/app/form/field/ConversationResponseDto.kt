package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The backend's answer about one conversation: the conversation and its latest messages.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ConversationResponseDto")
internal data class ConversationResponseDto(
    val conversation: ConversationDto,
    val messages: List<MessageDto> = emptyList(),
    val hasPrevious: Boolean = false,
)
