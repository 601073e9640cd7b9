/*
 * Rebuilds the list state from the cached entries minus the removed conversation, applying the
 * current banner state to each one. It then emits and returns the new state.
 */
package app.conversationlist.state

import collections.toPersistentList
import syvator.ConversationsListState
import model.ConversationEntry
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepository

internal suspend fun ConversationsListRepository.handleConversationRemoved(
    currentState: ConversationsListState,
    conversationId: String
): ConversationsListState {
    val buttonBannerState = currentState.buttonBannerState

    val logEntriesList = mutableListOf<ConversationEntry>()
    // Entries come from the cache, not from currentState. An id that is not present leaves every
    // cached entry in the list.
    for (entry in cache.conversations.toMap().values) {
        if (entry.id != conversationId) {
            val newEntry = conversationLogEntryMapper.withBanner(entry, buttonBannerState)
            logEntriesList.add(newEntry)
        }
    }

    // Lists of zero or one entry are already in order; larger ones are sorted newest first.
    if (logEntriesList.size > 1) logEntriesList.sortByDescending(ConversationEntry::timestamp)

    val newState = currentState.withConversations(logEntriesList.toList().toPersistentList())
    emit(newState.entries)

    return newState
}
