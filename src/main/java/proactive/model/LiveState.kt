/*
 * Live state that is serialized through LiveStateSerializer instead of the default enum handling.
 */
package proactive.model

import kotlinx.serialization.Serializable

@Serializable(with = LiveStateSerializer::class)
enum class LiveState {
    LIVE,
    UNKNOWN
}
