package conversation.model

/**
 * Where the backend's routing has put a conversation: waiting in a queue, assigned to an agent,
 * or cleared.
 */
public enum class ConversationRoutingType {
    CONVERSATION_ROUTING_QUEUED,
    CONVERSATION_ROUTING_ASSIGNED,
    CONVERSATION_ROUTING_CLEARED
}
