/*
 * Maps a newly added conversation to an entry using the current banner state and merges it with
 * the cached entries into a new state. It then emits that state's entries and returns the state.
 */
package app.conversationlist.state

import conversation.model.Conversation
import syvator.ConversationsListState
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepository

internal suspend fun ConversationsListRepository.handleConversationAdded(
    conversation: Conversation,
    currentState: ConversationsListState
): ConversationsListState {
    val entry = conversationLogEntryMapper.toEntry(conversation, currentState.buttonBannerState)
    val newState = buildState(
        entry,
        currentState,
        cache.conversations.toMap().values
    )
    emit(newState.entries)
    return newState
}
