/*
 * Unit tests of ConversationStore alone, with no storage or network. A test builds a store around
 * a user, seeds conversations with putConversations, makes one change, and checks both the
 * returned conversation and what getConversation or getUser show afterwards. The cases cover time
 * ordering of added messages, stamping of outgoing messages, refusal of unknown conversations and
 * repeated message ids, read receipts, and routing status.
 */
package app.conversation

import conversation.errors.ConversationNotFoundException
import conversation.errors.DuplicateMessageException
import conversation.model.ActivityData
import conversation.model.ActivityEvent
import conversation.model.Author
import conversation.model.Conversation
import conversation.model.Message2
import conversation.model.MessageContent
import conversation.model.Participant
import conversation.model.ResponseBody
import conversation.model.RoutingStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.time.LocalDateTime

class ConversationStoreTest {

    /**
     * A fixed time, so expected timestamps can be computed exactly.
     */
    private val noon = LocalDateTime.of(2026, 12, 17, 12, 0)

    /**
     * Author u1 matches the store's user id in every test here.
     */
    private fun message(id: String, at: LocalDateTime, content: MessageContent = MessageContent.TextContent()) =
        Message2(id = id, author = Author(userId = "u1"), content = content, createdAt = at)

    @Test
    fun sentMessageShowsInTheConversationAndTheUserSummary() = runBlocking {
        val store = ConversationStore(ResponseBody(id = "u1", firstName = "Ada", lastName = "Rossi"))
        store.putConversations(listOf(Conversation(id = "c1", messages = listOf(message("m1", noon)))))

        // Added out of time order: the store keeps the conversation sorted by time.
        val later = message("m3", noon.plusMinutes(2))
        val earlier = message("m2", noon.plusMinutes(1))
        // m3 is added before m2 on purpose, to show that insertion order does not decide position.
        store.addMessage(later, "c1")
        val conversation = store.addMessage(earlier, "c1")

        assertEquals(listOf("m1", "m2", "m3"), conversation.messages.map { it.id })
        assertEquals(conversation, store.getConversation("c1"))
        // The user keeps only the last message added to each conversation.
        assertEquals(listOf("m2"), store.getUser().conversations.single().messages.map { it.id })
    }

    @Test
    fun outgoingMessageIsStampedAfterTheLatestAndSignedByTheUser() = runBlocking {
        val store = ConversationStore(ResponseBody(id = "u1", firstName = "Ada", lastName = null))
        store.putConversations(listOf(Conversation(id = "c1", messages = listOf(message("m1", noon)))))

        // Its own time is an hour before m1; the store replaces it.
        val sent = store.addOutgoingMessage(message("local-1", noon.minusHours(1)), "c1")

        // Restamped one millisecond (1,000,000 ns) after the latest message, m1 at noon, so the
        // outgoing message sorts last even when the device clock is behind.
        assertEquals(noon.plusNanos(1_000_000), sent.createdAt)
        // The display name is only the user's first name here, since the last name is null.
        assertEquals("Ada", sent.author.displayName)
        assertEquals(listOf("m1", "local-1"), store.getConversation("c1")!!.messages.map { it.id })
    }

    @Test
    fun unknownConversationAndDuplicatePendingMessageAreRefused() = runBlocking {
        val store = ConversationStore(ResponseBody(id = "u1"))
        // assertThrows takes a non-suspending block, so the suspending call needs its own
        // runBlocking.
        assertThrows(ConversationNotFoundException::class.java) {
            runBlocking { store.addMessage(message("m1", noon), "nope") }
        }
        // c1 already holds an image message with id m1; adding a text message with the same id is
        // refused, so the id alone decides, not the content.
        store.putConversations(listOf(Conversation(id = "c1", messages = listOf(message("m1", noon, MessageContent.ImageContent())))))
        assertThrows(DuplicateMessageException::class.java) {
            runBlocking { store.addMessage(message("m1", noon), "c1") }
        }
        Unit
    }

    @Test
    fun readReceiptOfTheOtherParticipantKeepsMyOwnEntry() = runBlocking {
        val store = ConversationStore(ResponseBody(id = "u1"))
        val me = Participant("p1", "u1", 3, null)
        val agent = Participant("p2", "u2", 1, null)
        store.putConversations(listOf(Conversation(id = "c1", participants = listOf(me, agent), myself = me)))

        // Receipt from u2 at noon: u2's entry changes from 1 and null to 0 and noon, while myself
        // keeps 3.
        val read = store.updateReadReceipt("c1", "u2", noon)

        assertEquals(me, read.myself)
        assertEquals(Participant("p2", "u2", 0, noon), read.participants.single { it.userId == "u2" })
    }

    @Test
    fun routingActivityMovesTheRoutingStatusAndOtherActivityKeepsIt() = runBlocking {
        val store = ConversationStore(ResponseBody(id = "u1"))
        store.putConversations(listOf(Conversation(id = "c1")))
        // Only the conversation id and the activity kind are set.
        fun activity(data: ActivityData?) = ActivityEvent("c1", data, null, null, null, null, null, null, null, null)

        // QUEUED is set by the routing-queued event, kept through a read event, and reset to
        // UNKNOWN by routing-cleared.
        assertEquals(RoutingStatus.QUEUED, store.updateRoutingStatus(activity(ActivityData.CONVERSATION_ROUTING_QUEUED), "c1").routingStatus)
        assertEquals(RoutingStatus.QUEUED, store.updateRoutingStatus(activity(ActivityData.CONVERSATION_READ), "c1").routingStatus)
        assertEquals(RoutingStatus.UNKNOWN, store.updateRoutingStatus(activity(ActivityData.CONVERSATION_ROUTING_CLEARED), "c1").routingStatus)
    }
}
