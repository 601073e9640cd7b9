package analyticskit

import analytics.model.AnalyticsEvent

/** Takes the SDK's analytics events; they are stored and sent to the analytics service in batches. */
internal interface AnalyticsKit {
    suspend fun handle(event: AnalyticsEvent)
}
