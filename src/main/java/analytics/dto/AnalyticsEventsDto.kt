/*
 * Batches analytics events into one serializable object under the key events.
 */
package analytics.dto

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsEventsDto(val events: List<AnalyticsEventDto>)
