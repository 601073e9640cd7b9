package quickreply

/**
 * @param id The unique identifier for this quick reply option.
 * @param text The visible text for this quick reply option.
 */
data class QuickReplyOption(
    val id: String,
    val text: String,
)
