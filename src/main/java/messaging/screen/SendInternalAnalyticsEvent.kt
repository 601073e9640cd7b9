/*
 * Extension that forwards an analytics event to the view model's analyticsProcessor from a
 * coroutine.
 */
package messaging.screen

import messaging.analytics.AnalyticsEvent
import zendesk.messaging.android.internal.messagingscreen.MessagingScreenViewModel

internal suspend fun MessagingScreenViewModel.sendInternalAnalyticsEvent(
    analyticsEvent: AnalyticsEvent
) {
    analyticsProcessor.process(analyticsEvent)
}
