package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A proactive message shown to the user as a notification. [id] is the key it is stored under,
 * [index] its place in the campaign (sent to analytics), [text] what the notification says.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.ProactiveMessage")
public data class ProactiveMessage(
    @JvmField public val id: Int,
    public val index: Int,
    public val text: String
)
