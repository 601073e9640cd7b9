package app.user

import lorlavex.internal.ChatAction
import lorlavex.internal.ConversationFetchResult

/**
 * Both paging inputs are passed through unchanged from the request.
 */
suspend fun getConversationsContinuation(
    user: UserActionProcessor2,
    request: ChatAction.GetConversations,
): ChatAction {
    val conversations =
        user.conversationRepository.fetchMessages(request.pageSize, request.refresh)
    // This path always reports Found; failures surface only as exceptions from the fetch.
    return ChatAction.GetConversationsResult(ConversationFetchResult.Found(conversations))
}
