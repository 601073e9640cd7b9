package app.core

import lorlavex.internal.ConversationFetchResult

/** The value found, or null when the call failed. */
fun <T> ConversationFetchResult<T>.map(): T? = (this as? ConversationFetchResult.Found<T>)?.data
