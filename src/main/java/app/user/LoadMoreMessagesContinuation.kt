/*
 * Serves a request for earlier messages. It sends a read receipt for the given time and loads the
 * conversation, then returns both with the last returned message's time in epoch seconds.
 */
package app.user

import lorlavex.internal.ChatAction
import lorlavex.internal.UserAction
import lorlavex.internal.ConversationFetchResult

internal suspend fun loadMoreMessagesContinuation(
    user: UserActionProcessor,
    request: UserAction.LoadMoreMessagesRequest,
): ChatAction {
    val conversationId = request.conversationId
    val timestamp = request.beforeTimestamp
    val messages = user.conversationRepository.sendReadReceipt(conversationId, timestamp)
    val conversation = user.conversationRepository.fetchConversation(conversationId)
    // last() throws on an empty message list. Creation time is read as UTC, so a time one minute
    // after the epoch gives 60.0.
    val lastMessageTimestamp = messages.messages.last().createdAt.toEpochSecond(java.time.ZoneOffset.UTC).toDouble()
    return ChatAction.LoadMoreMessages(
        conversationId,
        conversation,
        lastMessageTimestamp,
        ConversationFetchResult.Found(messages.messages)
    )
}
