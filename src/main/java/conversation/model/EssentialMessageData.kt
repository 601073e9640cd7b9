/*
 * Flat record of a message's essential fields, built directly or copied from a Message2.
 */
package conversation.model

import java.time.LocalDateTime

data class EssentialMessageData(
    val id: String,
    val author: Author,
    val status: MessageContent,
    val received: LocalDateTime,
    val created: LocalDateTime?,
    val content: FileRecordModel?,
    val metadata: Map<String, Any>?,
    val sourceId: String?,
    val localId: String,
) {
    /**
     * Arguments map by position: content fills status, createdAt fills received, updatedAt fills
     * created, fileRecord fills content, pendingId fills sourceId.
     */
    constructor(message: Message2) : this(message.id,
        message.author,
        message.content,
        message.createdAt,
        message.updatedAt,
        message.fileRecord,
        message.metadata,
        message.pendingId,
        message.clientId)

}
