/*
 * Serializable enum whose two values are written and read as their SerialName strings, not as the
 * constant names.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.Intent")
enum class Intent2 {
    @SerialName(value = "conversation:start")
    CONVERSATION_START,
    @SerialName(value = "solsaVel")
    PROACTIVE
}
