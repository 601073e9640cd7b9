/*
 * Serializable string attributes, with operatingSystemVersion written under the key OSVersion and
 * the other fields under their own names.
 */
package analytics.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValueDto(
    @SerialName("OSVersion")
    val operatingSystemVersion: String,
    val channelName: String,
    val conversationType: String,
    val device: String,
    val userType: String,
    val source: String
)
