/*
 * Maps each conversation, in input order, to a list entry using the current banner state. The
 * entries are returned unsorted and are not emitted.
 */
package app.conversationlist.state

import conversation.model.Conversation
import syvator.ConversationsListState
import model.ConversationEntry
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepository

internal suspend fun ConversationsListRepository.refreshEntryList(
    conversations: List<Conversation>,
    currentState: ConversationsListState
): List<ConversationEntry> {
    val buttonBannerState = currentState.buttonBannerState

    // An empty input gives an empty list.
    val list = mutableListOf<ConversationEntry>()
    for (conversation in conversations) {
        val entry = conversationLogEntryMapper.toEntry(conversation, buttonBannerState)
        list.add(entry)
    }

    return list
}
