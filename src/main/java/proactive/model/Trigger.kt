/*
 * Serializable trigger of a given type, whose duration is null when it is absent.
 */
package proactive.model

import kotlinx.serialization.Serializable

@Serializable
data class Trigger(
    val type: TriggerType,
    val duration: Int? = null
)
