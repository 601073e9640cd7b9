package app.faye

import app.form.field.MessageDto
import conversation.model.ConversationStatus
import conversation.model.UserMerge
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One event of the realtime channel's "events" array: its [type] (an [ItemListCriteria] value),
 * when it happened (seconds since the epoch), the conversation it concerns, and the part that its
 * type carries.
 */
@Serializable
data class ColumnFilter(
    val type: String,
    val timestamp: Double? = null,
    val conversationId: String? = null,
    val message: MessageDto? = null,
    val activity: WsActivityEventDto? = null,
    val status: ConversationStatus? = null,
    val data: JsonObject? = null,
    val userMerge: UserMerge? = null,
)
