/*
 * Sends the action's message through the repository, then fetches the conversation. Both go back
 * in one chat action.
 */
package app.user

import lorlavex.internal.ChatAction
import lorlavex.internal.UserAction
import lorlavex.internal.ConversationFetchResult

internal class SendMessageCoroutine(
    private val processor: UserActionProcessor,
    private val action: UserAction.SendMessage
) {

    suspend operator fun invoke(): ChatAction {
        val message = processor.conversationRepository.sendMessageSafely(action.message, action.conversationId)
        val fetchResult = ConversationFetchResult.Found(message)
        // The conversation is fetched after sending, so the returned ticket reflects the state
        // after the send.
        val ticket = processor.conversationRepository.fetchConversation(action.conversationId)
        return ChatAction.SendMessageResult(fetchResult, action.conversationId, message, ticket)
    }

}
