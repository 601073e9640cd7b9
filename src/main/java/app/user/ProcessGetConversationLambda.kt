/*
 * Serves a get-conversation request by refreshing that conversation through the processor's
 * repository and returning it as a found result.
 */
package app.user

import lorlavex.internal.ConversationFetchResult
import lorlavex.internal.ChatAction
import lorlavex.internal.UserAction as ChatRequest

internal class ProcessGetConversationLambda(
    private val processor: UserActionProcessor,
    private val request: ChatRequest.GetConversationRequest
) {
    suspend operator fun invoke(): ChatAction {
        val conversation = processor.conversationRepository.refreshConversation(request.conversationId)
        // The result is always Found, because any exception from refreshConversation propagates
        // instead of becoming NotFound.
        return ChatAction.GetConversationResult(ConversationFetchResult.Found(conversation), false)
    }
}
