/*
 * Fetches conversations from the repository using the requested page size and refresh flag, and
 * returns them as a found result.
 */
package app.user

import lorlavex.internal.ChatAction
import lorlavex.internal.UserAction
import lorlavex.internal.ConversationFetchResult

internal suspend fun getConversationsContinuation(
    user: UserActionProcessor,
    request: UserAction.GetConversations,
): ChatAction {
    val conversations =
        user.conversationRepository.fetchMessages(request.pageSize, request.refresh)
    return ChatAction.GetConversationsResult(ConversationFetchResult.Found(conversations))
}
