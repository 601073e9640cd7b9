/*
 * Collects screen states and replaces the list in store.t with one ShownMessage per message of the
 * state's current conversation. The order matches the conversation.
 */
package app.conversation2

import conversation.model.AuthorRole
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import mapping.toShownStatus
import messagesshown.ShownMessage
import messagesshown.ShownMessageAuthor
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

class MessagesShownCollector(
    val store: ConversationScreenViewModel
) : FlowCollector<ScreenEvent> {
    override suspend fun emit(value: ScreenEvent) {
        val uiMessages = store.t
        uiMessages.update {
            // A null conversation yields an empty list, which clears earlier entries rather than
            // keeping them.
            val messages = value.currentConversation?.messages?.map { message ->
                val authorRole = if (message.author.role == AuthorRole.BUSINESS) {
                    ShownMessageAuthor.BUSINESS
                } else {
                    ShownMessageAuthor.USER
                }

                ShownMessage(
                    messageId = message.id,
                    authorRole = authorRole,
                    status = toShownStatus(message.status())
                )
            } ?: emptyList()
            messages
        }
    }
}
