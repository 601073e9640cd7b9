/*
 * Builds an ActivityEvent from a realtime activity event and hands it to the client's async source
 * as an ActivityEventAction. The type and role strings are matched against enum values. The read
 * time comes from either the message timestamp or the event's lastRead, depending on the role.
 */
package app.faye

import conversation.model.ActivityEvent
import conversation.model.ActivityData
import conversation.model.StaticSupplier
import lorlavex.internal.ChatCommand.ActivityEventAction
import datetime.DateParser

internal suspend fun processActivityEventJob(
    client: DefaultSunCoFayeClient,
    wsActivityEvent: WsActivityEventDto,
    conversationId: String,
    message: ColumnFilter
) {
    val time = message.timestamp
    val activityEvent = wsActivityEvent.data
    val role = wsActivityEvent.role
    // find returns null when no entry matches, so activityData and role can be null in the built
    // event.
    val type = ActivityData.values().find { it.type == wsActivityEvent.type }
    val staticAs = StaticSupplier.values().find { it.value == role }

    // Business activity uses the message timestamp, all other roles the last read time
    val assignedTime =
        if (StaticSupplier.BUSINESS.value == role) DateParser.toLocalDateTime(time)
        else DateParser.toLocalDateTime(activityEvent.lastRead)

    val actionEntity = ActivityEvent(
        conversationId = conversationId,
        activityData = type,
        userId = wsActivityEvent.appUserId,
        userName = activityEvent.userName,
        userAvatarUrl = activityEvent.userAvatarUrl,
        role = staticAs,
        lastRead = assignedTime,
        responseTime = activityEvent.responseTime,
        queuePosition = activityEvent.queuePosition ?: 0L,
        lowestQueuePosition = activityEvent.lowestQueuePosition ?: 0L
    )

    client.asyncSource.fetch(ActivityEventAction(actionEntity))
}
