package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines a type of a Zendesk [Conversation].
 *
 * e.g. [PERSONAL]
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.ConversationType")
public enum class ConversationType {
    @SerialName("personal")
    PERSONAL,

    /**
     * Serialized as "sdkGroup", so the constant name GROUP never appears on the wire.
     */
    @SerialName("sdkGroup")
    GROUP;
}
