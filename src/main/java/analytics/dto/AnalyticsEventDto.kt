/*
 * Serializable record of one analytics event, with acceptLanguage written as accept_language and
 * the user action nested as an EventContextDto.
 */
package analytics.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsEventDto(
    val buid: String,
    val uuid: String,
    val version: String,
    val channel: String,
    val timestamp: String,
    @SerialName("accept_language")
    val acceptLanguage: String,
    val userAction: EventContextDto
)
