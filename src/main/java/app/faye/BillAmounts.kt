package app.faye

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The data of a realtime activity event: who acted, when they last read, and the queue position
 * and response time the backend gives while the conversation waits for an agent.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.faye.WsActivityEventDataDto")
data class BillAmounts(
    val lastRead: Double? = null,
    val userName: String? = null,
    val userAvatarUrl: String? = null,
    val responseTime: WsResponseTimeDto? = null,
    val queuePosition: Long? = null,
    val lowestQueuePosition: Long? = null
)
