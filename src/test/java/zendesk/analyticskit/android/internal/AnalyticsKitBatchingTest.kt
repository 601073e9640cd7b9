/*
 * Runs DefaultAnalyticsKit over an AnalyticsRepository that sends through Retrofit to a
 * MockWebServer and stores in an AnalyticsStorage backed by a Robolectric key-value store. Each
 * kit() call builds a new kit and then joins the work its start launched in the shared scope. That
 * keeps a start's send from mixing with the test's own events. The tests check the batch request's
 * path and body and what stays stored after a full batch. They also check that a later start sends
 * and clears the remainder, and that a failed request leaves its events stored.
 */
package zendesk.analyticskit.android.internal

import android.app.Application
import analytics.model.AnalyticsEvent
import analytics.model.AnalyticsSettings
import analytics.model.EventContext
import analytics.model.Value
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import storage.KeyValueStore
import storage.StorageType
import zendesk.analyticskit.android.internal.data.AnalyticsRepository
import zendesk.analyticskit.android.internal.data.AnalyticsService
import zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule
import zendesk.analyticskit.android.internal.storage.AnalyticsStorage
import java.util.concurrent.TimeUnit

/** Analytics events are stored and sent in batches of ten to the analytics service (a local server here). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsKitBatchingTest {
    private val server = MockWebServer()
    private val json = Json
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope; its children are what
     * kit() joins, and tearDown cancels whatever is left.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var storage: AnalyticsStorage

    @Before
    fun setUp() {
        server.start()
        val store = KeyValueStore.create("analytics-test", RuntimeEnvironment.getApplication(), StorageType.Basic)
        // The test reads this same storage directly to see which events are still pending.
        storage = AnalyticsStorage(store, Dispatchers.IO, json)
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
    }

    private fun kit(): DefaultAnalyticsKit {
        val retrofit = AnalyticsKitNetworkModule().providesRetrofit(
            server.url("/").toString(),
            OkHttpClient(),
            json.asConverterFactory("application/json".toMediaType()),
        )
        val service = retrofit.create(AnalyticsService::class.java)
        // The repository is given the test's scope, so the children joined just below are the ones
        // the assertions wait on.
        val kit = DefaultAnalyticsKit(AnalyticsRepository(AnalyticsSettings("client-1"), service, storage, scope, Dispatchers.IO))
        // The kit's start sends what is stored in the background: it ends before the test's events
        // are handled, as they would otherwise go out in the start's incomplete batch.
        runBlocking { withTimeout(30_000) { scope.coroutineContext.job.children.forEach { it.join() } } }
        return kit
    }

    /**
     * n % 10 keeps the seconds field at two digits: event 12 gets 00:00:02Z.
     */
    private fun event(n: Int) = AnalyticsEvent(
        "buid", "uuid-$n", "1.0", "android", "2026-01-01T00:00:0${n % 10}Z", "en-US",
        EventContext("tap", "button", "conversation", Value("14", "messaging", "chat", "phone", "user", "sdk")),
    )

    @Test
    fun fullBatchesAreSentAndTheRestIsSentOnTheNextStart() {
        // Queued before kit() so that the start's request gets an answer; the next enqueue is for
        // the first full batch.
        server.enqueue(MockResponse()) // the start of the first kit finds nothing to send
        val kit = kit()
        server.enqueue(MockResponse())
        // Twelve events: 1 to 10 fill one batch, while 11 and 12 stay pending.
        runBlocking { (1..12).forEach { kit.handle(event(it)) } }

        // Blocks for up to 10 s; a null here means no batch went out, which assertNotNull reports.
        val request = server.takeRequest(10, TimeUnit.SECONDS)
        assertNotNull(request)
        // The client query value comes from the AnalyticsSettings given to the repository.
        assertEquals("/evravel/dl?client=client-1", request!!.path)
        val events = json.parseToJsonElement(request.body.readUtf8()).jsonObject["events"]!!.jsonArray
        assertEquals(10, events.size)
        assertEquals("uuid-1", events[0].jsonObject["uuid"]!!.jsonPrimitive.content)
        // These checks fix the serialized key names, accept_language here and userAction, value,
        // OSVersion on the next line.
        assertEquals("en-US", events[0].jsonObject["accept_language"]!!.jsonPrimitive.content)
        assertEquals("14", events[0].jsonObject["userAction"]!!.jsonObject["value"]!!.jsonObject["OSVersion"]!!.jsonPrimitive.content)
        // Only the ten sent events left storage; 11 and 12 wait, in their original order.
        assertEquals(listOf("uuid-11", "uuid-12"), storage.loadPendingEvents().map { it.uuid })

        // A new start sends the incomplete batch at once and clears it from storage.
        kit()
        val leftover = server.takeRequest(10, TimeUnit.SECONDS)
        assertNotNull(leftover)
        assertEquals(2, json.parseToJsonElement(leftover!!.body.readUtf8()).jsonObject["events"]!!.jsonArray.size)
        val deadline = System.currentTimeMillis() + 10_000
        // Storage is cleared in the background after the send, so this polls every 20 ms for up to
        // 10 s before the final check.
        while (storage.loadPendingEvents().isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(emptyList<AnalyticsEvent>(), storage.loadPendingEvents())
    }

    @Test
    fun aRefusedBatchStaysStored() {
        val kit = kit()
        // The 500 answers the one batch of ten sent below.
        server.enqueue(MockResponse().setResponseCode(500))
        runBlocking { (1..10).forEach { kit.handle(event(it)) } }
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS))
        // All ten events remain pending after the refused send.
        assertEquals(10, storage.loadPendingEvents().size)
    }
}
