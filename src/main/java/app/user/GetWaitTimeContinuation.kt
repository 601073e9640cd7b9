package app.user

import lorlavex.internal.ChatAction
import lorlavex.internal.ConversationFetchResult

/**
 * Only the fetched value is wrapped, and the result is always Found.
 */
suspend fun getWaitTimeContinuation(
    user: UserActionProcessor2,
    request: ChatAction.GetWaitTime,
): ChatAction {
    return ChatAction.FetchWaitTimeResult(
        ConversationFetchResult.Found(
            user.conversationRepository.fetchWaitTime(request.conversationId).value
        )
    )
}
