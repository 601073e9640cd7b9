/*
 * Sends a postback for the action's conversation and reports it as a found result. The result
 * wraps the postback id, not a server response.
 */
package app.user

import lorlavex.internal.ChatAction
import lorlavex.internal.UserAction
import lorlavex.internal.ConversationFetchResult

internal class SendPostbackCoroutine(
    private val processor: UserActionProcessor,
    private val action: UserAction.SendPostback
) {

    suspend operator fun invoke(): ChatAction {
        processor.conversationRepository.sendPostback(action.conversationId, action.postbackId)
        return ChatAction.SendPostbackResult(ConversationFetchResult.Found(action.postbackId))
    }

}
