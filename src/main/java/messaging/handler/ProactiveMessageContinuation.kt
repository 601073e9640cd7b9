package messaging.handler

import app.notification.ProactiveEventType
import conversation.model.ProactiveEvent
import conversationcore.AnalyticsEvent
import lorlavex.internal.ConversationFetchResult

/**
 * Handles a proactive-message notification event.
 *
 * When a [proactiveMessageId] is present the proactive message is fetched via [DefaultMessaging.savedRepository]:
 * - [ConversationFetchResult.Found] → emit the matching analytics event; for
 *   [ProactiveEventType.CONVERSATION_OPENED] the conversation is opened before the event is emitted.
 * - [ConversationFetchResult.NotFound] → nothing happens.
 *
 * When no [proactiveMessageId] is present fall back to [DefaultMessaging.openConversation] with `null`.
 */
internal suspend fun handleProactiveMessageEvent(
    handler: DefaultMessaging,
    proactiveMessageId: Int?,
    proactiveEventType: ProactiveEventType,
) {
    // An Error fetch result drops the event silently: nothing is opened or emitted, even for
    // CONVERSATION_OPENED.
    val savedRepo = handler.savedRepository

    if (proactiveMessageId != null) {
        when (val fetchResult = savedRepo.fetchConversation(proactiveMessageId)) {
            is ConversationFetchResult.Found -> {
                val conversation = fetchResult.message
                val analyticsEvent = when (proactiveEventType) {
                    ProactiveEventType.CONVERSATION_OPENED -> AnalyticsEvent.ProactiveEventLog(
                        ProactiveEvent.NotificationClicked(conversation),
                    ).also {
                        // Opening runs while the event is built, so it always precedes the emit;
                        // REPLIED_TO never opens anything.
                        handler.openConversation(proactiveMessageId)
                    }

                    ProactiveEventType.REPLIED_TO -> AnalyticsEvent.ProactiveEventLog(
                        ProactiveEvent.ConversationReplied(conversation),
                    )
                }

                savedRepo.emit(analyticsEvent)
            }

            is ConversationFetchResult.NotFound -> {}
        }
    } else {
        // Without an id there is no fetch and no analytics event.
        handler.openConversation(null)
    }
}
