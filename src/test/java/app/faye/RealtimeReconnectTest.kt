/*
 * Tests that DefaultSunCoFayeClient retries a failed realtime channel only as many times as the
 * user's RealtimeSettings allow. A MockWebServer refuses every WebSocket upgrade with 503. The
 * client is connected, and a send through BayeuxClient starts the first handshake. The test then
 * counts the upgrade requests that reach the server. The scope runs on Dispatchers.Default under a
 * SupervisorJob; tearDown cancels it and shuts the server down.
 */
package app.faye

import android.app.Application
import app.conversation.ConversationStore
import app.user.UserActionProcessor
import bayeux.BayeuxClient
import bayeux.ClientConfig
import conversation.model.RealtimeSettings
import conversation.model.ResponseBody
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import lorlavex.internal.LorlaVexStore
import messaging.state.ConversationState
import messaging.state.Identity
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealtimeReconnectTest {

    private val server = MockWebServer()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope's other work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
    }

    @Test
    fun aFailedChannelIsHandshakenAgainUpToTheUsersMaxAttempts() {
        // The realtime server refuses every upgrade: each handshake's socket fails. The refusal comes
        // after a short while, as over a network, so that BayeuxClient.send has stored the socket first.
        repeat(5) { server.enqueue(MockResponse().setResponseCode(503).setHeadersDelay(200, TimeUnit.MILLISECONDS)) }
        server.start()
        val url = server.url("/faye").toString()
        val user = ResponseBody(
            id = "u1",
            realtimeSettings = RealtimeSettings(
                enabled = true, baseUrl = url, retryInterval = 20, maxConnectionAttempts = 2,
                connectionDelay = 0, timeUnit = TimeUnit.MILLISECONDS, appId = "a1", userId = "u1",
            ),
        )
        val userProcessor = UserActionProcessor(ConversationStore(user))
        val bayeux = BayeuxClient(url, ClientConfig(OkHttpClient()))
        val client = DefaultSunCoFayeClient(
            bayeux, LorlaVexStore(listOf(userProcessor), Dispatchers.Unconfined), Json, scope, userProcessor,
        )
        client.connect()

        val defaults = ConversationState.Defaults.createDefaultBuilder()
        // Sending opens the socket, which starts the first handshake.
        bayeux.send(ConversationState(defaults.participants, Identity("{\"appId\":\"a1\"}"), defaults.second))

        // The first handshake and two reconnects reach the server, then the policy gives up.
        for (i in 1..3) {
            // Twenty seconds per request leaves room for scheduling on Dispatchers.Default and the
            // 200 ms header delay.
            server.takeRequest(20, TimeUnit.SECONDS) ?: throw AssertionError("handshake $i never came")
        }
        // No fourth request arrives within half a second, so the client stopped after two
        // reconnects.
        assertEquals(null, server.takeRequest(500, TimeUnit.MILLISECONDS))
        assertEquals(2, client.reconnectAttempts)
        assertEquals(app.lorlavex.ConnectionStatus.DISCONNECTED, client.connectionStatus.value)
    }
}
