package analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What the user did that an [AnalyticsEvent] records, and the [Value] it was done with. */
@Serializable
@SerialName("zendesk.analyticskit.android.model.EventContext")
internal data class EventContext(
    val name: String,
    val type: String,
    val origin: String,
    val value: Value,
)
