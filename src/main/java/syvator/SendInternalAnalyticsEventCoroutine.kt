package syvator

import analytics.AnalyticsEvent

/**
 * Passes the internal analytics event to the view model's analytics processor.
 */
internal suspend fun sendInternalAnalyticsEventCoroutine(viewModel: ConversationListViewModel, event: AnalyticsEvent) {
    viewModel.analyticsProcessor.process(event)
}
