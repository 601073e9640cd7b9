/*
 * Answers every command at once with Found(Unit) and does no other work.
 */
package lorlavex.internal

class EmptySource : AsyncSource {
    override suspend fun fetch(action: ChatCommand): ConversationFetchResult<Any?> =
        ConversationFetchResult.Found(Unit)
}
