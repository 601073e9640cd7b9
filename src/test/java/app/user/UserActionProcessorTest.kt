/*
 * Drives UserActionProcessor through a LorlaVexStore built on a ConversationStore whose user is
 * u1, and checks both the conversation the store keeps and the actions its listeners hear. Each
 * test first puts conversation c1 into the store, because the processor works on conversations the
 * store already holds. Every action a listener receives is appended to seen, so a test can read
 * the last one or count them.
 */
package app.user

import app.conversation.ConversationStore
import app.form.field.MessageDto
import conversation.model.ActivityData
import conversation.model.ActivityEvent
import conversation.model.Conversation
import conversation.model.ConversationStatus
import conversation.model.ResponseBody
import conversation.model.RoutingStatus
import conversation.model.wrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lorlavex.internal.ChatAction
import lorlavex.internal.ChatCommand
import lorlavex.internal.ConversationFetchResult
import lorlavex.internal.LorlaVexStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UserActionProcessorTest {

    private val conversations = ConversationStore(ResponseBody(id = "u1"))
    private val seen = mutableListOf<ChatAction>()
    /**
     * Dispatchers.Unconfined starts the store's work on the calling thread, so the assertions
     * right after each dispatch see its effects.
     */
    private val store = LorlaVexStore(listOf(UserActionProcessor(conversations)), Dispatchers.Unconfined)
        .also { it.listeners += { action -> seen += action } }

    /**
     * Builds an activity for conversation c1 by user u1 with every other field null; a
     * CONVERSATION_READ built this way lacks the reader, which the second test relies on.
     */
    private fun activity(kind: ActivityData) =
        ActivityEvent("c1", kind, "u1", null, null, null, null, null, null, null)

    @Test
    fun aReceivedMessageJoinsItsConversationAndReachesTheListeners() = runBlocking {
        conversations.updateConversation(Conversation(id = "c1"))
        val message = MessageDto(id = "m1", authorId = "u2", role = "business", received = 1766000000.0, type = "text").wrap()

        store.dispatch(ChatCommand.MessageEventAction(message, "c1"))

        assertEquals(listOf("m1"), conversations.getConversation("c1")!!.messages.map { it.id })
        // single() fails unless exactly one action reached the listener, and the cast fails unless
        // that action is a MessageReceived.
        val received = seen.single() as ChatAction.MessageReceived
        assertEquals("c1", received.conversationId)
        assertEquals(listOf("m1"), received.conversation!!.messages.map { it.id })
    }

    @Test
    fun activitiesAndUpdatesChangeTheConversationAndUnknownOnesFail() = runBlocking {
        conversations.updateConversation(Conversation(id = "c1"))

        store.dispatch(ChatCommand.ActivityEventAction(activity(ActivityData.CONVERSATION_ROUTING_ASSIGNED)))
        store.dispatch(ChatCommand.ConversationUpdatedAction("c1", ConversationStatus.IDLE, mapOf("k" to "v")))

        val conversation = conversations.getConversation("c1")!!
        assertEquals(RoutingStatus.ASSIGNED, conversation.routingStatus)
        assertEquals(ConversationStatus.IDLE, conversation.status)
        assertEquals(mapOf("k" to "v"), conversation.metadata)
        assertEquals(
            ChatAction.ConversationUpdatedResult(ConversationFetchResult.Found(conversation)),
            seen.last(),
        )
        // A read activity needs to know who read; an update of a conversation not held fails.
        val read = store.dispatch(ChatCommand.ActivityEventAction(activity(ActivityData.CONVERSATION_READ)))
        assertTrue((read as ConversationFetchResult.NotFound).error is IllegalArgumentException)
        val unknown = store.dispatch(ChatCommand.ConversationUpdatedAction("c9", ConversationStatus.IDLE, emptyMap()))
        assertTrue((unknown as ConversationFetchResult.NotFound).error is IllegalStateException)
        // Four dispatches leave two heard actions in all; the two failures come back only as the
        // NotFound values that dispatch returns.
        assertEquals(2, seen.size)
    }
}
