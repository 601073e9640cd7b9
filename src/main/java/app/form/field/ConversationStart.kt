package app.form.field

import conversation.model.ConversationType
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The conversation that a new app user starts with: its type, intent, client and the ticket
 * fields that the integrator set.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ConversationStart")
data class ConversationStart(
    val type: ConversationType,
    val intent: Intent2,
    val client: ClientDto,
    val ticketFields: Map<String, @Contextual Any>? = null,
)
