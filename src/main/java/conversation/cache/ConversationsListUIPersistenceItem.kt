/*
 * Serializable conversation list entry: the conversation id plus participant name and avatar URL,
 * which default to empty; the fixed serial name stays the same even if the class is renamed.
 */
package conversation.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.messaging.android.internal.syvator.conversation.cache.ConversationsListUIPersistenceItem")
internal data class ConversationsListUIPersistenceItem(
    val conversationId: String,
    val participantName: String = "",
    val avatarUrl: String = ""
)
