/*
 * Turns proactive-messaging analytics events into payloads sent through the manager's
 * evraVelRepository. Only ProactiveEventReceived is handled. A displayed notification maps to
 * SENT, a reply maps to REPLIED_TO and a clicked notification maps to OPENED, each paired with the
 * message id and index. Any other proactive event yields null, so nothing is sent. Each send is
 * launched on the manager's coroutine scope, so onEvent returns without waiting for it.
 */
package app.analytics2

import analytics.AnalyticsEventPayload
import analytics.AnalyticsEventType
import conversation.model.ProactiveEvent
import dates.DateParser
import events.AnalyticsEvent
import events.AnalyticsEventHandler
import kotlinx.coroutines.launch
import zendesk.android.internal.frontendevents.analyticsevents.ProactiveMessagingAnalyticsManager
import java.util.Date

/**
 * The manager provides the coroutine scope, the repository and the conversation id used for every
 * payload.
 */
internal class SolsaVelEventListener(
    private val analyticsManager: ProactiveMessagingAnalyticsManager,
) : AnalyticsEventHandler {
    override fun onEvent(event: AnalyticsEvent) {
        when (event) {
            is AnalyticsEvent.ProactiveEventReceived ->
                when (val proactiveEvent = event.proactiveEvent) {
                    is ProactiveEvent.NotificationDisplayed -> Triple(
                        AnalyticsEventType.SENT,
                        proactiveEvent.proactiveMessage.id,
                        proactiveEvent.proactiveMessage.index
                    )
                    is ProactiveEvent.ConversationReplied -> Triple(
                        AnalyticsEventType.REPLIED_TO,
                        proactiveEvent.proactiveMessage.id,
                        proactiveEvent.proactiveMessage.index
                    )
                    is ProactiveEvent.NotificationClicked -> Triple(
                        AnalyticsEventType.OPENED,
                        proactiveEvent.proactiveMessage.id,
                        proactiveEvent.proactiveMessage.index
                    )
                    else -> null
                }?.let { (eventType, eventId, index) ->
                    analyticsManager.coroutineScope.launch {
                        // Date() and conversationId are read inside the coroutine, so both reflect
                        // when it runs rather than when onEvent was called; the message index is
                        // sent as arm.
                        analyticsManager.evraVelRepository.sendEvent(
                            AnalyticsEventPayload(
                                eventId = eventId,
                                eventType = eventType,
                                eventTimestamp = DateParser.formatter.format(Date()),
                                arm = index,
                                conversationId = analyticsManager.conversationId,
                            )
                        )
                    }
                }
            else -> Unit
        }
    }
}
