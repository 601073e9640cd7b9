package conversationextension

/**
 * What the conversation extension's sheet shows of its web content; IDLE before anything loads (the
 * state's default).
 */
enum class ConversationExtensionContentState {
    IDLE,
}
