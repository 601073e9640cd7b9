/*
 * Handles a read receipt by reloading the conversation and mapping it to an entry with the current
 * banner state. The entry is merged as an item into a new state, which is emitted and returned. If
 * the conversation is not found, currentState is returned unchanged.
 */
package app.conversationlist.state

import syvator.ConversationsListState
import lorlavex.internal.ConversationFetchResult
import java.util.concurrent.CancellationException
import model.ConversationEntry
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepository

internal suspend fun ConversationsListRepository.handleReadReceived(
    conversationId: String,
    currentState: ConversationsListState
): ConversationsListState = try {
    when (val result = dataSource.getConversation(conversationId)) {
        is ConversationFetchResult.Found -> {
            val conversation = result.conversation
            val entry = conversationLogEntryMapper.toEntry(
                conversation,
                currentState.buttonBannerState
            )
            // Fails for entries that are not conversation items
            entry as ConversationEntry.ConversationItem

            val conversations = cache.conversations.toMap().values
            // If the cast above fails, the ClassCastException is caught below and currentState is
            // returned.
            val newState = buildState(
                toItem(entry),
                currentState,
                conversations
            )
            emit(newState.entries)

            newState
        }

        is ConversationFetchResult.NotFound -> currentState
    }
} catch (exc: Exception) {
    // Cancellation is rethrown so the coroutine can still stop; any other exception leaves the
    // state unchanged.
    if (exc is CancellationException) throw exc
    exc.message
    currentState
}
