package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A message as the messaging backend sends it, in lists, in send replies and in realtime events:
 * who wrote it, when it was received (seconds since the epoch) and its type ("text", "image",
 * "file", ...).
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.MessageDto")
data class MessageDto(
    val id: String,
    val authorId: String,
    val role: String,
    val name: String? = null,
    val received: Double,
    val type: String,
    val text: String? = null,
    val mediaUrl: String? = null,
)
