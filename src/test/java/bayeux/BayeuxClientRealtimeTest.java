/*
 * Runs BayeuxClient over a real WebSocket against a MockWebServer whose serverSide listener
 * answers handshake, connect and subscribe messages as Bayeux replies. Every message the client
 * sends is queued in received, and the client's ConversationEvents callbacks become short strings
 * in events. Each test reads both queues in order, waiting up to ten seconds. A client opens its
 * connection only after a ConversationState is sent to it. The tests then check the handshake and
 * connect fields, a subscription with its data, a failed connect, and a subscribe tried before any
 * handshake.
 */
package bayeux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;
import messaging.state.ConversationEvents;
import messaging.state.ConversationLabel;
import messaging.state.ConversationState;
import messaging.state.ErrorCode;
import messaging.state.Identity;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The realtime client against a local Bayeux server: handshake, connect, subscribe, data. */
public class BayeuxClientRealtimeTest {
    private MockWebServer server;
    private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    /**
     * It is set by the test thread and read on the server's WebSocket thread, hence volatile. When
     * it is false, the server answers /meta/connect with a failure.
     */
    private volatile boolean connectSucceeds = true;

    /**
     * Each callback records a tag: onClose records "connected", onNavigate records "subscribed:"
     * with the URL, and onUpdate records "data:" with the id and payload; the assertions compare
     * these tags.
     */
    private final ConversationEvents listener = new ConversationEvents() {
        @Override public void onFailure(ErrorCode errorCode, Exception exception) { events.add("failure:" + errorCode); }
        @Override public void onLoading() { events.add("loading"); }
        @Override public void onRetry() { events.add("retry"); }
        @Override public void onNavigate(String url) { events.add("subscribed:" + url); }
        @Override public void onSelect(String id) { events.add("unsubscribed:" + id); }
        @Override public void onClose() { events.add("connected"); }
        @Override public void onUpdate(String id, String conversation) { events.add("data:" + id + ":" + conversation); }
    };

    /** Answers as a Bayeux server does: a JSON array of replies for each message. */
    private final WebSocketListener serverSide = new WebSocketListener() {
        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answers the client's close with the same code, so the closing handshake can finish.
            socket.close(code, null);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            try {
                JSONObject message = new JSONObject(text);
                received.add(message);
                String channel = message.getString("channel");
                if (channel.equals("/meta/handshake")) {
                    // The clientId c1 given here is the one the later connect must carry and the
                    // one getClientId returns.
                    socket.send("[{\"channel\":\"/meta/handshake\",\"successful\":true,\"clientId\":\"c1\"}]");
                } else if (channel.equals("/meta/connect") && !connectSucceeds) {
                    socket.send("[{\"channel\":\"/meta/connect\",\"successful\":false}]");
                } else if (channel.equals("/meta/subscribe")) {
                    String subscription = message.getString("subscription");
                    socket.send("[{\"channel\":\"/meta/subscribe\",\"successful\":true,\"subscription\":\"" + subscription + "\"}]");
                    // A batch with an entry that is no object and one without data: both are skipped.
                    socket.send("[7,{\"channel\":\"" + subscription + "\"},{\"channel\":\"" + subscription
                            + "\",\"data\":{\"text\":\"hi\"}}]");
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    };

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        // Only one WebSocket upgrade is queued, which covers the at most one connection each test
        // opens.
        server.enqueue(new MockResponse().withWebSocketUpgrade(serverSide));
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private BayeuxClient connectedClient() throws Exception {
        String url = "ws://" + server.getHostName() + ":" + server.getPort() + "/faye";
        BayeuxClient client = new BayeuxClient(url, new ClientConfig(new OkHttpClient()));
        client.addListener(listener);
        // The first Identity's JSON becomes the handshake's ext and the second becomes the
        // connect's ext, as the assertions on appId and token show.
        client.send(new ConversationState(EmptyList.INSTANCE, new Identity("{\"appId\":\"a1\"}"),
                new Identity("{\"token\":\"t\"}")));
        return client;
    }

    private JSONObject next() throws InterruptedException {
        // Waits up to ten seconds, because the client and the server exchange messages on other
        // threads.
        JSONObject message = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("no message reached the server", message);
        return message;
    }

    private String nextEvent() throws InterruptedException {
        String event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("the listener heard nothing", event);
        return event;
    }

    @Test
    public void handshakeConnectSubscribeAndReceiveData() throws Exception {
        BayeuxClient client = connectedClient();

        JSONObject handshake = next();
        assertEquals("/meta/handshake", handshake.getString("channel"));
        assertEquals("1.0", handshake.getString("version"));
        // No connection types given: all four transports are offered.
        JSONArray types = handshake.getJSONArray("supportedConnectionTypes");
        // The four types come in a fixed order with websocket last, at index 3.
        assertEquals(4, types.length());
        assertEquals("websocket", types.getString(3));
        assertEquals("a1", handshake.getJSONObject("ext").getString("appId"));

        assertEquals("connected", nextEvent());
        JSONObject connect = next();
        assertEquals("/meta/connect", connect.getString("channel"));
        assertEquals("c1", connect.getString("clientId"));
        assertEquals("websocket", connect.getString("connectionType"));
        assertEquals("t", connect.getJSONObject("ext").getString("token"));
        assertFalse(connect.has("id"));
        assertEquals("c1", client.getClientId());

        // Subscribing needs the clientId from the handshake; the Identity's JSON array becomes the
        // subscribe message's ext.
        client.send(new ConversationLabel("/sdk/conv", new Identity("[1,2]")));
        JSONObject subscribe = next();
        assertEquals("/meta/subscribe", subscribe.getString("channel"));
        assertEquals("/sdk/conv", subscribe.getString("subscription"));
        // Optional fields that are a JSON array go in as an array.
        assertEquals(2, subscribe.getJSONArray("ext").length());

        assertEquals("subscribed:/sdk/conv", nextEvent());
        // Of the data batch, only the object entry that has data becomes an event; the 300 ms poll
        // that follows shows that neither skipped entry produced one.
        assertEquals("data:/sdk/conv:{\"text\":\"hi\"}", nextEvent());
        assertNull(events.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void failedConnectReplyClosesAndAsksForRetry() throws Exception {
        // Set before the client connects, so the server's very first connect reply already fails.
        connectSucceeds = false;
        connectedClient();
        assertEquals("/meta/handshake", next().getString("channel"));
        assertEquals("connected", nextEvent());
        assertEquals("/meta/connect", next().getString("channel"));
        // The failed connect reply leads to a retry event, heard after the connected event that
        // the handshake reply produced.
        assertEquals("retry", nextEvent());
    }

    @Test
    public void subscribeBeforeHandshakeFailsWithoutSending() throws Exception {
        // No ConversationState is sent here, so the client never opens the socket and never gets a
        // clientId.
        BayeuxClient client = new BayeuxClient("ws://" + server.getHostName() + ":" + server.getPort() + "/faye",
                new ClientConfig(new OkHttpClient()));
        client.addListener(listener);
        client.addListener(listener);
        client.send(new ConversationLabel("/sdk/conv", new Identity(null)));
        // The listener was added once, so it hears the failure once.
        assertEquals("failure:" + ErrorCode.CLIENT_NOT_CONNECTED_ERROR, nextEvent());
        assertNull(events.poll(200, TimeUnit.MILLISECONDS));
        // Zero requests shows that no WebSocket upgrade was ever attempted.
        assertEquals(0, server.getRequestCount());
        assertTrue(received.isEmpty());
    }
}
