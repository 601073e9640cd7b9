package analytics.dto

import kotlinx.serialization.Serializable

/** The user action of an [AnalyticsEventDto], as the analytics service reads it. */
@Serializable
data class EventContextDto(
    val name: String,
    val type: String,
    val origin: String,
    val value: ValueDto,
)
