/*
 * Trigger kind that is serialized through TriggerTypeSerializer instead of the default enum
 * handling.
 */
package proactive.model

import kotlinx.serialization.Serializable

@Serializable(with = TriggerTypeSerializer::class)
enum class TriggerType {
    ON_PAGE,
    LOAD_PAGE,
    UNKNOWN
}
