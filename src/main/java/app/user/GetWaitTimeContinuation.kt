/*
 * Asks the repository for one conversation's wait time and returns it wrapped as a found wait-time
 * result.
 */
package app.user

import lorlavex.internal.ChatAction
import lorlavex.internal.UserAction
import lorlavex.internal.ConversationFetchResult

internal suspend fun getWaitTimeContinuation(
    user: UserActionProcessor,
    request: UserAction.GetWaitTime,
): ChatAction {
    return ChatAction.FetchWaitTimeResult(
        ConversationFetchResult.Found(
            user.conversationRepository.fetchWaitTime(request.conversationId)
        )
    )
}
