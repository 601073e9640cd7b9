package app.form.field

import conversation.model.ConversationType
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A new conversation the user starts, plainly or from a proactive message (then named).
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.CreateConversationDto")
internal data class CreateConversationDto(
    val type: ConversationType,
    val intent: Intent2,
    val client: ClientDto,
    val name: String? = null,
    val metadata: Map<String, @Contextual Any>? = null,
)
