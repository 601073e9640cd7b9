package conversation.model

import kotlinx.serialization.Serializable

/**
 * The signed-in user of the conversation kit, with a summary of each of their conversations.
 */
@Serializable
data class ResponseBody(
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val conversations: List<Conversation> = emptyList(),
    /** The user's realtime connection settings (server, retry interval, attempts); null until known. */
    val realtimeSettings: RealtimeSettings? = null
)
