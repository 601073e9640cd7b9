/*
 * Serializable page of conversations, where hasMore tells whether more conversations exist beyond
 * this list.
 */
package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.ConversationsPagination")
data class ConversationsPagination(
    val conversations: List<Conversation>,
    val hasMore: Boolean,
)
