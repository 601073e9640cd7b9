// Stand-in for the messaging SDK's conversation-screen store
// (zendesk.messaging.android.internal.conversationscreen.cache.MessagingStorage), which no registry
// serves. It keeps each conversation's UI document (composer text, form answers) as JSON in a
// key-value store, keyed by the conversation id. Only the members that the app's code calls.
package zendesk.messaging.android.internal.conversationscreen.cache

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import messaging.cache.MessagingUIPersistence
import storage.KeyValueStore

class MessagingStorage(private val store: KeyValueStore, private val dispatcher: CoroutineDispatcher) {

    private val json = Json { ignoreUnknownKeys = true }

    /** The stored document, or an empty one for a conversation that has none yet. */
    suspend fun getMessagingUIPersistence(conversationId: String): MessagingUIPersistence =
        withContext(dispatcher) {
            store.get(conversationId, String::class.java)
                ?.let { json.decodeFromString(MessagingUIPersistence.serializer(), it) }
                ?: MessagingUIPersistence(conversationId)
        }

    suspend fun setMessagingUIPersistence(persistence: MessagingUIPersistence) {
        withContext(dispatcher) {
            store.put(
                persistence.conversationId,
                json.encodeToString(MessagingUIPersistence.serializer(), persistence),
                String::class.java,
            )
        }
    }
}
