/*
 * Tests how DefaultSunCoFayeClient turns events on the user's channel into ChatCommands. Bayeux
 * frames are pushed straight into BayeuxClient's listener through a stub WebSocket, so no network
 * is used. The store's single processor records each command and answers Idle.
 * Dispatchers.Unconfined runs that work on the calling thread, so each frame's commands are in
 * received as soon as frame returns. The tests cover event mapping and dating, waiting for the
 * echo of a sent message, and how the connection status and disconnect follow the channel.
 */
package app.faye

import android.app.Application
import app.conversation.ConversationStore
import app.lorlavex.ConnectionStatus
import app.user.UserActionProcessor
import bayeux.BayeuxClient
import bayeux.ClientConfig
import conversation.model.ActivityData
import conversation.model.Author
import conversation.model.Message2
import conversation.model.MessageContent
import conversation.model.ConversationStatus
import conversation.model.ResponseBody
import conversation.model.StaticSupplier
import datetime.DateParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import lorlavex.internal.ChatAction
import lorlavex.internal.ChatCommand
import lorlavex.internal.LorlaVexStore
import lorlavex.internal.Processor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealtimeEventsTest {

    /**
     * Commands in the order the store handed them to the processor.
     */
    private val received = mutableListOf<ChatCommand>()

    private val store = LorlaVexStore(
        listOf(object : Processor {
            override suspend fun process(action: ChatCommand): ChatAction {
                received += action
                return ChatAction.Idle
            }
        }),
        Dispatchers.Unconfined,
    )

    /**
     * Stub socket that accepts every send and close and reaches nothing; its request URL exists
     * only because the interface needs one.
     */
    private val socket = object : WebSocket {
        override fun request(): Request = Request.Builder().url("http://127.0.0.1/").build()
        override fun queueSize(): Long = 0
        override fun send(text: String): Boolean = true
        override fun send(bytes: ByteString): Boolean = true
        override fun close(code: Int, reason: String?): Boolean = true
        override fun cancel() {}
    }

    // The channel's socket is this test's: connect() sends no handshake over the network.
    private val bayeux = BayeuxClient("ws://127.0.0.1/faye", ClientConfig(OkHttpClient()).apply { webSocket = socket })
    private val client = DefaultSunCoFayeClient(
        bayeux, store, Json { ignoreUnknownKeys = true }, CoroutineScope(Dispatchers.Unconfined),
        UserActionProcessor(ConversationStore(ResponseBody(id = "u1"))),
    ).apply { connect() }

    /**
     * Wraps events in one Bayeux frame on the channel path for app a1 and user u1, and delivers it
     * as if the socket had received it.
     */
    private fun frame(events: String) =
        bayeux.listener.onMessage(socket, """[{"channel":"/sdk/apps/a1/appusers/u1","data":{"events":[$events]}}]""")

    @Test
    fun channelEventsReachTheStoreAsActions() {
        frame(
            """{"type":"activity","conversationId":"c1","timestamp":1766000000.5,
                "activity":{"role":"business","type":"conversation:routing:assigned","appUserId":"agent7",
                            "data":{"userName":"Lia","lastRead":1765990000.0}}},
               {"type":"conversation:added","conversationId":"c2"},
               {"type":"conversation:updated","conversationId":"c1","status":"idle","data":{"reason":"timeout","n":3}},
               {"type":"conversation:removed","conversationId":"c3"},
               {"type":"message","conversationId":"c1","message":{"id":"m9","authorId":"agent7","role":"business",
                            "name":"Lia","received":1766000001.0,"type":"text","text":"Ciao"}},
               {"type":"typing","conversationId":"c1"}"""
        )

        // Six events but five commands, because typing produces none.
        assertEquals(5, received.size)
        val activity = (received[0] as ChatCommand.ActivityEventAction).activityEvent
        assertEquals("c1", activity.conversationId)
        assertEquals(ActivityData.CONVERSATION_ROUTING_ASSIGNED, activity.activityData)
        assertEquals(StaticSupplier.BUSINESS, activity.role)
        assertEquals("agent7", activity.userId)
        // A business event is dated by the event, not by the last read.
        assertEquals(DateParser.toLocalDateTime(1766000000.5), activity.lastRead)
        // The event carries no queue position, which gives 0.
        assertEquals(0L, activity.queuePosition)
        assertEquals(ChatCommand.ConversationAddedAction("c2"), received[1])
        // Data values are kept as strings, so the number 3 becomes "3".
        assertEquals(
            ChatCommand.ConversationUpdatedAction("c1", ConversationStatus.IDLE, mapOf("reason" to "timeout", "n" to "3")),
            received[2],
        )
        assertEquals(ChatCommand.ConversationRemovedAction("c3"), received[3])
        val message = received[4] as ChatCommand.MessageEventAction
        assertEquals("c1", message.conversationId)
        // The message's name becomes the author's name, and received, in epoch seconds, becomes
        // its date.
        assertEquals(Message2("m9", Author("agent7", StaticSupplier.BUSINESS, "Lia"), MessageContent.TextContent(text = "Ciao"),
            DateParser.toLocalDateTime(1766000001.0)!!), message.message)
    }

    @Test
    fun userActivityIsDatedByItsLastReadAndUnknownKindsAreNull() {
        frame(
            """{"type":"activity","conversationId":"c1","timestamp":1766000000.0,
                "activity":{"role":"user","type":"conversation:typing","data":{"lastRead":1765990000.25}}}"""
        )

        val activity = (received.single() as ChatCommand.ActivityEventAction).activityEvent
        assertEquals(StaticSupplier.USER, activity.role)
        // conversation:typing is no known activity kind, so activityData is null while the event
        // still becomes a command.
        assertEquals(null, activity.activityData)
        // For the user role, lastRead comes from data.lastRead rather than from the event's
        // timestamp.
        assertEquals(DateParser.toLocalDateTime(1765990000.25), activity.lastRead)
    }

    @Test
    fun sentMessageIsAwaitedTillTheChannelEchoesIt() = runBlocking {
        // The waits run outside the test's own job, so the failed one doesn't cancel the test.
        val waits = CoroutineScope(Dispatchers.Unconfined)
        // async on Unconfined runs awaitMessage at once up to its first suspension, so the wait is
        // registered before any frame arrives.
        val echo = waits.async { client.awaitMessage("m9") }
        // Another message's echo leaves the wait open.
        frame("""{"type":"message","message":{"id":"m8","authorId":"u1","role":"user","received":1.0,"type":"text"}}""")
        // yield lets any resumption of the wait run before isActive is checked.
        yield()
        assertTrue(echo.isActive)
        frame("""{"type":"message","message":{"id":"m9","authorId":"u1","role":"user","received":2.0,"type":"image"}}""")
        // Type image with no other fields maps to an empty ImageContent.
        assertEquals(MessageContent.ImageContent(), echo.await().content)

        val failed = waits.async { client.awaitMessage("m10") }
        // An upload:failed event naming the awaited message id ends that wait with
        // UnsupportedOperationException.
        frame("""{"type":"upload:failed","data":{"messageId":"m10"}}""")
        assertThrows(UnsupportedOperationException::class.java) { runBlocking { failed.await() } }
        // Ending the block in Unit makes runBlocking return Unit, so the test method is void as
        // JUnit needs, instead of returning assertThrows' Throwable.
        Unit
    }

    @Test
    fun connectionStatusFollowsTheChannel() {
        // Right after connect the status is CONNECTING_REALTIME, since the stub socket never
        // completes a handshake.
        assertEquals(ConnectionStatus.CONNECTING_REALTIME, client.connectionStatus.value)
        // A close with code 1000 sets the status to DISCONNECTED.
        bayeux.listener.onClosed(socket, 1000, "bye")
        assertEquals(ConnectionStatus.DISCONNECTED, client.connectionStatus.value)
        // After disconnect, frames still delivered to the listener produce no commands.
        client.disconnect()
        frame("""{"type":"conversation:added","conversationId":"c2"}""")
        assertTrue(received.isEmpty())
    }
}
