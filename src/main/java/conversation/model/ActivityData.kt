package conversation.model

/**
 * The kind of an activity event in a conversation: read by a participant, or moved by routing.
 */
enum class ActivityData(val type: String) {
    CONVERSATION_READ("conversation:read"),
    CONVERSATION_ROUTING_QUEUED("conversation:routing:queued"),
    CONVERSATION_ROUTING_ASSIGNED("conversation:routing:assigned"),
    CONVERSATION_ROUTING_CLEARED("conversation:routing:cleared")
}
