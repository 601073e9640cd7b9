package conversation.model

/**
 * Message rules the conversation store applies when it merges messages.
 */
object FileUtils2 {

    /**
     * Two messages are the same when they share the server id or the id this device gave them.
     */
    fun isSameMessage(stored: Message2, incoming: Message2): Boolean =
        stored.id == incoming.id || stored.clientId == incoming.clientId

    /**
     * The incoming message keeps the local id and update time of the copy the conversation already
     * holds; a new message is stamped with its creation time.
     */
    fun withClientMetadata(message: Message2, conversation: Conversation): Message2 {
        val stored = conversation.messages.firstOrNull { it.id == message.id }
        return if (stored != null) {
            message.copy(clientId = stored.clientId, updatedAt = stored.updatedAt ?: message.updatedAt)
        } else {
            message.copy(updatedAt = message.updatedAt ?: message.createdAt)
        }
    }
}
