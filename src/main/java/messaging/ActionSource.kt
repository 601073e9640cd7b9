package messaging

/** Where a link or action that the user opened in the conversation came from. */
enum class ActionSource {
    TEXT,
    CAROUSEL,
    WEBVIEW_MESSAGE_ACTION,
}
