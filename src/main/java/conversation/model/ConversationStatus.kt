package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines a status of a Zendesk [Conversation].
 *
 * e.g. [ACTIVE]
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.ConversationStatus")
enum class ConversationStatus {
    /**
     * The wire value is the lowercase serial name, so renaming the constant keeps the JSON form.
     */
    @SerialName("active")
    ACTIVE,

    @SerialName("idle")
    IDLE;
}
