package messaging.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON-encoded document the store holds for one conversation.
 *
 * @param conversationId the conversation this document belongs to.
 * @param composerText the in-progress composer text.
 * @param forms stored answers for forms, keyed by string id.
 */
@Serializable
@SerialName("zendesk.messaging.android.internal.conversationscreen.cache.MessagingUIPersistence")
data class MessagingUIPersistence(
    val conversationId: String,
    val composerText: String = "",
    val forms: Map<String, StoredForm> = linkedMapOf()
)
