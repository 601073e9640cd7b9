/*
 * Holds a serializable list of Message2 values with two nullable flags, hasPrevious and hasNext.
 */
package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization identifies this class by the SerialName string, not the Kotlin class name.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageList")
public data class MessageList(
    public val messages: List<Message2>,
    public val hasPrevious: Boolean?,
    public val hasNext: Boolean?
)
