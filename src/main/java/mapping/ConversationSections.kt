package mapping

import app.form.field.ConversationDto
import app.invoice.service.ResponseMapper
import conversation.model.Conversation

/**
 * One of the user's conversations (a section of the user reply) as the store keeps it, for the
 * user [userId]; the user's [metadata] stays with the user.
 */
@Suppress("UNUSED_PARAMETER")
fun ConversationDto.toSection(userId: String, metadata: Map<String, String>?): Conversation =
    ResponseMapper.toResult(ResponseMapper.toConversation(this, userId))
