package conversation.model

/**
 * The kind of an activity event in a conversation: read by a participant, or moved by routing.
 */
enum class ActivityData {
    CONVERSATION_READ,
    CONVERSATION_ROUTING_QUEUED,
    CONVERSATION_ROUTING_ASSIGNED,
    CONVERSATION_ROUTING_CLEARED
}
