package conversation.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDateTime

/**
 * One message of a conversation. clientId is the id this device gave it before the server's id
 * was known; pendingId the id of the local copy that a sent message replaces; status where it
 * stands on its way to the server.
 */
@Serializable
data class Message2(
    val id: String,
    val author: Author,
    val content: MessageContent,
    @Contextual val createdAt: LocalDateTime,
    @Contextual val updatedAt: LocalDateTime? = null,
    val fileRecord: FileRecordModel? = null,
    val metadata: Map<String, @Contextual Any>? = null,
    val clientId: String = id,
    val pendingId: String? = null,
    val status: MessageStatus = MessageStatus.Sent
) {
    /**
     * The time the store orders messages by.
     */
    fun sortTime(): LocalDateTime = createdAt
}
