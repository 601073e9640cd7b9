package app.faye

/**
 * The kinds of conversation event the realtime channel carries, by the type string each event
 * names.
 */
enum class ItemListCriteria(val value: String) {
    MESSAGE("message"),
    UPLOAD_FAILED("upload:failed"),
    ACTIVITY("activity"),
    CONVERSATION_ADDED("conversation:added"),
    CONVERSATION_REMOVED("conversation:removed"),
    CONVERSATION_UPDATED("conversation:updated"),
    USER_MERGE("user:merge")
}
