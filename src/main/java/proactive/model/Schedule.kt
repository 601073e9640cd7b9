/*
 * A serializable schedule that holds only an hourly frequency.
 */
package proactive.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.model.Schedule")
internal data class Schedule(
    val frequency: HourFrequency
)
