/*
 * Maps every conversation to a list entry using the current banner state, then returns the entries
 * newest first as a persistent list.
 */
package app.conversationlist.state

import collections.toPersistentList
import conversation.model.Conversation
import syvator.ConversationsListState
import model.ConversationEntry
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepository

internal suspend fun ConversationsListRepository.getConversationsEntryList(
    conversations: List<Conversation>,
    currentState: ConversationsListState
): List<ConversationEntry> {
    val buttonBannerState = currentState.buttonBannerState

    val conversationList = conversations.map { conversation ->
        conversationLogEntryMapper.toEntry(conversation, buttonBannerState)
    }

    // The arguments are swapped in compareValues, which gives descending order: timestamps 5 and 9
    // come out as 9, then 5.
    return conversationList.sortedWith { current, previous ->
        compareValues(previous.timestamp, current.timestamp)
    }.toPersistentList()
}
