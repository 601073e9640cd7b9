package conversation.errors

/**
 * Thrown by the conversation store when no conversation is held under the id asked for.
 */
class ConversationNotFoundException : IllegalStateException("Conversation not found")
