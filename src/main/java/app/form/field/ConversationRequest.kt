package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of the create-app-user call: the client that signs up, why (a plain start or a
 * proactive message), the proactive message's text and the conversation to open with the user.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ConversationRequest")
data class ConversationRequest(
    val client: ClientDto,
    val intent: Intent2,
    val text: String? = null,
    val conversationStart: ConversationStart? = null,
)
