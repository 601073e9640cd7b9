package analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One analytics event as it is stored until its batch is sent; fields in the order of AnalyticsEventDto. */
@Serializable
@SerialName("zendesk.analyticskit.android.model.AnalyticsEvent")
internal data class AnalyticsEvent(
    val buid: String,
    val uuid: String,
    val version: String,
    val channel: String,
    val timestamp: String,
    val acceptLanguage: String,
    val eventContext: EventContext,
)
