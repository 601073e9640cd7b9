package messaging

/** Where a link or action that the user opened in the conversation came from. */
enum class ActionSource {
    TEXT,
    CAROUSEL,
    WEBVIEW_MESSAGE_ACTION;

    companion object {
        /** The source that a link's callback names, or null for a source this list doesn't hold. */
        fun fromSource(source: String): ActionSource? = entries.firstOrNull { it.name.equals(source, ignoreCase = true) }
    }
}
