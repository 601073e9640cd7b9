/*
 * Drives the app end to end under Robolectric, from MainActivity's settings tab to the messaging
 * screen. The intent that the customer service view starts gets its channel key rewritten so that
 * the settings URL points at MessagingStubServer's port. MessagingActivity is then launched with
 * that intent. Typed messages are awaited both on the backend and in the screen's rows. A business
 * message is then pushed through a MockWebServer websocket and awaited as a third row. idleUntil
 * interleaves main-looper idling with real sleeps because the network work runs on other threads.
 */
package zendesk.messaging.android.internal.messagingscreen

import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.messaging.MessagingStubServer

/**
 * Settings > Customer service opens the messaging screen, which signs a user in on the messaging
 * backend's stand-in, sends what is typed into the user's conversation and lists it; a message the
 * backend adds comes through the realtime channel (a ws listener on this machine).
 */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceChatTest {

    /**
     * Port 0 lets the system choose a free port; the server starts as the test object is created
     * and stop() shuts it down.
     */
    private val backend = MessagingStubServer(0).apply { start() }
    private val realtime = MockWebServer()
    /**
     * The realtime listener puts each socket here once it has answered a handshake, so the test
     * can push on it later.
     */
    private val handshakes = LinkedBlockingQueue<WebSocket>()

    @After
    fun stop() {
        // Undoes the trampoline IO scheduler set during the test so that it does not carry into
        // other tests.
        RxJavaPlugins.reset()
        backend.stop()
        realtime.shutdown()
    }

    /** Runs the main looper until [done], for at most 20 s (the sign-in and sends go over the network in the background). */
    private fun idleUntil(done: () -> Boolean) {
        // 200 rounds of 100 ms of looper time plus a 100 ms sleep; on timeout it simply returns,
        // and the following assertions or !! report the failure.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun typedMessagesReachTheBackendAndTheBackendsReplyComesInRealtime() {
        realtime.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                // Only handshake messages get a reply, a successful handshake with clientId c1;
                // anything else on the socket is ignored.
                if (JSONObject(text).getString("channel") == "/meta/handshake") {
                    webSocket.send("""[{"channel":"/meta/handshake","successful":true,"clientId":"c1"}]""")
                    handshakes.add(webSocket)
                }
            }
        }))
        realtime.start()
        // Set before the messaging screen is created, so the realtime address the backend hands
        // out is this server's /faye path.
        backend.realtimeUrl = realtime.url("/faye").toString()

        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // RxJava IO work runs on the calling thread instead of a pool.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the settings item and then idling lets navigation put the settings fragment in
        // place before it is looked up.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.settingsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        // The settings host is found by its fragment tag, and the customer service view is taken
        // from its current destination.
        val host = main.supportFragmentManager.findFragmentByTag("bottomNavigation#3") as NavHostFragment
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.customerService).performClick()
        // The click starts an activity; Robolectric records the intent without launching it, and
        // the test edits and reuses it below.
        val intent = shadowOf(main).nextStartedActivity
        // The channel key's settings URL names localhost:8080; the stand-in listens on a free port.
        val key = intent.getStringExtra("CREDENTIALS")!!.removePrefix("channelKey=")
        // The decoded key is JSON, and only settings_url is read and rewritten; the new key
        // carries that one field alone.
        val settingsUrl = JSONObject(String(Base64.decode(key, Base64.DEFAULT))).getString("settings_url")
            .replace("http://localhost:8080/", backend.baseUrl())
        // NO_WRAP keeps the Base64 text free of line breaks inside the single string extra.
        intent.putExtra("CREDENTIALS", "channelKey=" + Base64.encodeToString(
            JSONObject().put("settings_url", settingsUrl).toString().toByteArray(), Base64.NO_WRAP))

        val screen = Robolectric.buildActivity(MessagingActivity::class.java, intent).setup().get()
        // conversationId becomes non-null once sign-in completes; the !! below fails the test if
        // the wait ran out.
        idleUntil { screen.conversationId != null }
        val conversationId = screen.conversationId!!
        // Reads each row's TextView text in display order, recomputed on every call.
        val rows = { screen.rows.children.map { (it as TextView).text.toString() }.toList() }
        fun send(text: String) {
            screen.field.setText(text)
            screen.sendButton.performClick()
        }

        // Three spaces are sent first; only the two real texts are expected on the backend and in
        // the rows.
        send("   ")
        send("A table for four?")
        // Waiting for the first text before sending the second fixes their order on the backend.
        idleUntil { backend.texts(conversationId).size == 1 }
        send("Near the window")
        idleUntil { backend.texts(conversationId).size == 2 && rows().size == 2 }
        assertEquals(listOf("A table for four?", "Near the window"), backend.texts(conversationId))
        assertEquals(listOf("A table for four?", "Near the window"), rows())

        // Waits up to 20 s for a handshake; a null fails on !!.
        val channel = handshakes.poll(20, TimeUnit.SECONDS)!!
        // The returned event is embedded as the single entry of data.events in the push below.
        val event = backend.addBusinessMessage(conversationId, "Of course, right away")
        // The channel path is built from the signed-in user's id, the same user the screen signed
        // in.
        channel.send("""[{"channel":"/sdk/apps/app/appusers/${screen.user!!.id}","data":{"events":[$event]}}]""")
        idleUntil { rows().size == 3 }
        assertEquals(listOf("A table for four?", "Near the window", "Of course, right away"), rows())
        // The blank message never reached the backend.
        assertEquals(listOf("A table for four?", "Near the window", "Of course, right away"), backend.texts(conversationId))
    }
}
