package conversation.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDateTime

/**
 * A conversation as the store holds it: its messages, participants and routing state.
 */
@Serializable
data class Conversation(
    val id: String,
    val messages: List<Message2> = emptyList(),
    val participants: List<Participant> = emptyList(),
    val myself: Participant? = null,
    val status: ConversationStatus = ConversationStatus.ACTIVE,
    val routingStatus: RoutingStatus? = null,
    @Contextual val lastUpdatedAt: LocalDateTime? = null,
    val hasPrevious: Boolean = false,
    val metadata: Map<String, @Contextual Any>? = null
)
