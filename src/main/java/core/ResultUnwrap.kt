package core

import lorlavex.internal.ConversationFetchResult

/** The value found, or the error that stopped the call, thrown. */
fun <T> unwrap(result: ConversationFetchResult<T>): T = when (result) {
    is ConversationFetchResult.Found -> result.data
    is ConversationFetchResult.NotFound -> throw result.error
}
