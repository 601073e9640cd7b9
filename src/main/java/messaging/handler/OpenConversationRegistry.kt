package messaging.handler

/**
 * Tracks which conversations are currently open.
 */
internal object OpenConversationRegistry {
    /**
     * Only ConversationScreen entries count as open; BlankScreen and UnknownScreen entries are
     * ignored.
     */
    private val openIds = mutableSetOf<MessagingScreen>()

    /** Returns true if the conversationId is currently open. */
    fun isConversationOpen(conversationId: String): Boolean =
        openIds.filterIsInstance<MessagingScreen.ConversationScreen>()
            .any { it.conversationId == conversationId }
}
