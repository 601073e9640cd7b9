package app.invoice.service

import app.form.field.ConversationDto
import app.form.field.ConversationResponseDto
import conversation.model.Conversation
import conversation.model.wrap

/**
 * Turns the messaging backend's answers about conversations into the conversation kit's model
 * (the user [authorId] asked; each message keeps the author the backend gives it).
 */
internal object ResponseMapper {

    fun toConversation(dto: ConversationResponseDto, authorId: String): Conversation =
        toConversation(dto.conversation.copy(messages = dto.messages, hasPrevious = dto.hasPrevious), authorId)

    fun toConversation(dto: ConversationDto, authorId: String): Conversation = Conversation(
        id = dto.id,
        messages = dto.messages.map { it.wrap() },
        status = dto.status,
        hasPrevious = dto.hasPrevious,
        metadata = dto.metadata,
    )

    /** The conversation as the repository keeps it: its messages in time order. */
    fun toResult(conversation: Conversation): Conversation =
        conversation.copy(messages = conversation.messages.sortedBy { it.sortTime() })
}
