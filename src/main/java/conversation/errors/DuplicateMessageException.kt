package conversation.errors

/**
 * Thrown by the conversation store when a message that it already holds is added again.
 */
class DuplicateMessageException : IllegalStateException("Duplicate message")
