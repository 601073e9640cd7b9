// Stand-in for the messaging SDK's message-log entry model (the conversation screen's list entries, named
// entry.ConversationModel in the app's code; the SDK's conversation screen is a renderer that no registry serves).
// Only the entry the app's quick-reply mapper reads: a message's quick replies.
package entry

import conversation.model.MessageAction

sealed class ConversationModel {
    /** The reply options offered under a message. */
    data class QuickReplies(val options: List<MessageAction.ReplyAction>) : ConversationModel()
}
