package lorlavex.internal

/**
 * Outcome of a store or network call of the conversation kit: the value found, or the error that
 * stopped it.
 */
sealed class ConversationFetchResult<out T> {

    data class Found<out T>(val data: T) : ConversationFetchResult<T>()

    data class NotFound(val error: Throwable) : ConversationFetchResult<Nothing>()
}
