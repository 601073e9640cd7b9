/*
 * Drives a LorlaVexStore with one hand-made processor and a listener that records every action.
 * The tests check three things: a received message is added to an in-memory conversation, a
 * failure for an unknown conversation comes back as the dispatch's result, and a connection change
 * reaches the listeners.
 */
package lorlavex.internal

import app.form.field.MessageDto
import app.lorlavex.ConnectionStatus
import conversation.model.Conversation
import conversation.model.wrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LorlaVexStoreTest {

    /**
     * Shared with the processor, which replaces c1's entry with each updated copy.
     */
    private val conversations = mutableMapOf("c1" to Conversation(id = "c1"))
    private val seen = mutableListOf<ChatAction>()

    /** Files each received message in its conversation, as the conversation processor does. */
    private val messages = object : Processor {
        override suspend fun process(action: ChatCommand): ChatAction = when (action) {
            is ChatCommand.MessageEventAction -> {
                // getValue throws NoSuchElementException for an id that is not in the map, and the
                // second test relies on this.
                val conversation = conversations.getValue(action.conversationId)
                // Appends to the message list of a copy, so c1 with no messages becomes c1 with
                // [m1].
                val updated = conversation.copy(messages = conversation.messages + action.message)
                conversations[action.conversationId] = updated
                ChatAction.MessageReceived(action.message, action.conversationId, updated)
            }
            else -> ChatAction.Idle
        }
    }

    /**
     * Each action the store hands to its listeners is appended to seen, in the order the store
     * hands them out.
     */
    private val store = LorlaVexStore(listOf(messages), Dispatchers.Unconfined).also { it.listeners += { seen += it } }

    private val dto = MessageDto(id = "m1", authorId = "u1", role = "user", received = 1766000000.0, type = "text")

    @Test
    fun receivedMessageEndsInItsConversationAndReachesTheListeners() = runBlocking {
        val result = store.dispatch(ChatCommand.MessageEventAction(dto.wrap(), "c1"))

        val received = (result as ConversationFetchResult.Found).data as ChatAction.MessageReceived
        assertEquals(listOf("m1"), received.conversation!!.messages.map { it.id })
        assertEquals(listOf<ChatAction>(received), seen)
        // A request that no processor takes tells the listeners nothing.
        assertEquals(ConversationFetchResult.Found(ChatAction.Idle), store.dispatch(ChatCommand.FetchVisitType))
        assertEquals(1, seen.size)
    }

    @Test
    fun aFailingProcessorEndsTheDispatchWithItsError() = runBlocking {
        // The conversation is unknown: the processor's lookup fails.
        val result = store.dispatch(ChatCommand.MessageEventAction(dto.wrap(), "c9"))

        // The exception is not thrown out of dispatch; it comes back inside a NotFound result.
        assertTrue((result as ConversationFetchResult.NotFound).error is NoSuchElementException)
        assertTrue(seen.isEmpty())
    }

    @Test
    fun connectionChangesReachTheListeners() = runBlocking {
        store.updateConnectionStatus(ConnectionStatus.CONNECTED_REALTIME)

        assertEquals(listOf<ChatAction>(ChatAction.NetworkConnectionChanged(ConnectionStatus.CONNECTED_REALTIME)), seen)
    }
}
