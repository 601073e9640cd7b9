/*
 * Refreshes one conversation's entry after a message change. It reloads the conversation from the
 * data source, maps it and updates the entry with the new message, merges the entry into a new
 * state and emits the entries. If the conversation is not found, or any exception other than
 * cancellation occurs, currentState is returned unchanged.
 */
package app.conversationlist.state

import conversation.model.Message
import syvator.ConversationsListState
import lorlavex.internal.ConversationFetchResult
import java.util.concurrent.CancellationException
import model.ConversationEntry
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepository

internal suspend fun ConversationsListRepository.handleMessageChanged(
    conversationId: String,
    currentState: ConversationsListState,
    newMessage: Message,
    markMessageAsRead: Boolean,
    asItem: Boolean
): ConversationsListState = try {
    when (val result = dataSource.getConversation(conversationId)) {
        is ConversationFetchResult.Found -> {
            val conversation = result.conversation
            val entry = conversationLogEntryMapper.toEntry(
                conversation,
                currentState.buttonBannerState
            )
            // The previous unread count comes from the cached entry; a missing entry counts as 0.
            val unreadMessagesCount =
                (cache.conversations[conversationId] as ConversationEntry.ConversationItem?)?.unreadMessagesCount ?: 0
            val newEntry = conversationLogEntryMapper.updateEntry(
                conversation,
                entry,
                newMessage,
                conversation.myself,
                markMessageAsRead,
                unreadMessagesCount,
                currentState.buttonBannerState
            )

            val conversations = cache.conversations.toMap().values
            // When asItem is set, the updated entry is passed through toItem before it is merged.
            val newState = buildState(
                if (asItem) toItem(newEntry) else newEntry,
                currentState,
                conversations
            )
            emit(newState.entries)

            newState
        }

        is ConversationFetchResult.NotFound -> currentState
    }
} catch (exc: Exception) {
    // Cancellation is rethrown so the calling coroutine still stops; every other exception is
    // swallowed.
    if (exc is CancellationException) throw exc
    exc.message
    currentState
}
