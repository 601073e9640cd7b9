package messaging.conversationslist.style

/**
 * The conversation list's theme that [ConversationListStyle] carries. The first commit only builds
 * it with its defaults and reads nothing of it, so it holds no values.
 */
class ConversationListTheme
