package app.lorlavex

/**
 * Outcome of an engine dispatch: either the produced value or the throwable that ended it.
 */
internal sealed class ConversationFetchResult<out T> {
    data class Success<T>(
        val value: T
    ) : ConversationFetchResult<T>()

    @ConsistentCopyVisibility
    data class Failure internal constructor(
        val cause: Throwable
    ) :
        ConversationFetchResult<Nothing>() {
        init {
            cause.message
        }
    }
}
