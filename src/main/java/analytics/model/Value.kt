/*
 * Carries six string attributes as one immutable record, which kotlinx.serialization encodes under
 * the fixed serial name below rather than this package's name.
 */
package analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.analyticskit.android.model.Value")
internal data class Value(
    val operatingSystemVersion: String,
    val channelName: String,
    val conversationType: String,
    val device: String,
    val userType: String,
    val source: String
)
