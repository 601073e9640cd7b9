/*
 * Holds one activity update for a conversation: the user, role, last-read time, response time and
 * queue positions, all but conversationId nullable.
 */
package conversation.model

import app.faye.WsResponseTimeDto
import java.time.LocalDateTime

public data class ActivityEvent(
    val conversationId: String,
    val activityData: ActivityData?,
    val userId: String?,
    val userName: String?,
    val userAvatarUrl: String?,
    val role: StaticSupplier?,
    val lastRead: LocalDateTime?,
    val responseTime: WsResponseTimeDto?,
    val queuePosition: Long?,
    val lowestQueuePosition: Long?
)
