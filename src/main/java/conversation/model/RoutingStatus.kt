package conversation.model

import kotlinx.serialization.Serializable

/**
 * Where routing has put a conversation.
 */
@Serializable
enum class RoutingStatus {
    UNKNOWN,
    QUEUED,
    ASSIGNED
}
