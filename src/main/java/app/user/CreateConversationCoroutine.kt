/*
 * Creates a conversation through the processor's repository and wraps it as a found fetch result.
 * The result is returned together with the stored user as a chat action.
 */
package app.user

import lorlavex.internal.ChatAction
import lorlavex.internal.UserAction
import lorlavex.internal.ConversationFetchResult

internal class CreateConversationCoroutine(
    private val processor: UserActionProcessor,
    private val action: UserAction.CreateConversation
) {

    suspend operator fun invoke(): ChatAction {
        val cachedId = action.cachedId
        val repo = processor.conversationRepository
        // Null ticket fields become an empty map, and each value is turned into a string; for
        // example, 42 becomes "42".
        val conversation = repo.createConversation(cachedId, processor.ticketFieldsBuilder.buildTicketFields().orEmpty().mapValues { it.value.toString() })
        val fetchResult = ConversationFetchResult.Found(conversation)
        val user = repo.storage.getUser()
        return ChatAction.CreateConversationResult(fetchResult, user)
    }

}
