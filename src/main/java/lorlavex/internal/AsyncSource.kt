/*
 * Answers a command with its result or the error that stopped it.
 */
package lorlavex.internal

interface AsyncSource {
    suspend fun fetch(action: ChatCommand): ConversationFetchResult<Any?>
}
