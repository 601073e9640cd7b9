package bayeux

import logging.TaskRunner
import app.transport.RealCall
import fs.AppConstants
import `in`.WebSocketListener
import java.net.ProtocolException
import java.util.Collections
import java.util.Random
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import app.compression.RealWebSocket
import messaging.state.ConversationEmpty
import messaging.state.ConversationEvents
import messaging.state.ConversationHeader
import messaging.state.ConversationLabel
import messaging.state.ConversationPlaceholder
import messaging.state.ConversationState
import messaging.state.ErrorCode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.network.EventListener
import app.network.OkHttpClient
import app.network.Protocol
import app.network.Request
import app.network.Response
import app.network.WebSocket

class BayeuxClient(val serverUrl: String, val transport: ClientConfig) {
    var clientId: String? = null
    var handshake: ConversationState? = null

    val listener = SocketListener()
    val channelListeners = ConcurrentLinkedQueue<ConversationEvents>()
    val connected = AtomicBoolean(false)
    val autoConnect = true

    @Synchronized
    fun addListener(eventListener: ConversationEvents) {
        // The check and add run under the instance lock, so the same listener is never queued
        // twice by these methods.
        if (!channelListeners.contains(eventListener)) {
            channelListeners.add(eventListener)
        }
    }

    @Synchronized
    fun removeListener(eventListener: ConversationEvents) {
        // Removal goes by equality, so any equal listener is removed.
        channelListeners.removeAll { it == eventListener }
    }

    fun send(message: WebSocketListener) {
        when (message) {
            is ConversationState -> {
                val url = serverUrl
                // A second handshake request while a socket is already stored does nothing, and
                // the handshake saved earlier stays in place.
                if (transport.webSocket != null) {
                    // only the log level is read, nothing is logged
                    AppConstants.logLevel
                    return
                }
                val client = transport.client
                val request = Request.Builder().url(url).build()
                val webSocket = RealWebSocket(TaskRunner.INSTANCE, request, listener, Random(), 0, client.minWebSocketMessageToCompress)
                // This checks the request built from the URL alone. The client adds its own
                // extensions header further down, so a value already present fails the socket
                // before any connection is made.
                if (request.headers["Sec-WebSocket-Extensions"] != null) {
                    webSocket.failWebSocket(ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null)
                } else {
                    val clientBuilder = client.newBuilder()
                    val listener = EventListener.NONE
                    clientBuilder.eventListenerFactory = EventListener.Factory { listener }
                    // The upgrade must go over HTTP/1.1. The require checks mirror the client
                    // builder's own protocol rules, and SPDY_3 is dropped before the list is
                    // applied.
                    val protocols = RealWebSocket.ONLY_HTTP1.toMutableList()
                    require(Protocol.H2_PRIOR_KNOWLEDGE in protocols || Protocol.HTTP_1_1 in protocols) {
                        "protocols must contain h2_prior_knowledge or http/1.1: $protocols"
                    }
                    require(Protocol.H2_PRIOR_KNOWLEDGE !in protocols || protocols.size <= 1) {
                        "protocols containing h2_prior_knowledge cannot use other protocols: $protocols"
                    }
                    require(Protocol.HTTP_1_0 !in protocols) {
                        "protocols must not contain http/1.0: $protocols"
                    }
                    require(null !in (protocols as List<Protocol?>)) {
                        "protocols must not contain null"
                    }
                    protocols.remove(Protocol.SPDY_3)
                    // Cached routes are only reset when the protocol list actually changes.
                    if (protocols != clientBuilder.protocols) {
                        clientBuilder.routeDatabase = null
                    }
                    clientBuilder.protocols = Collections.unmodifiableList(protocols)
                    val connectCall = OkHttpClient(clientBuilder)
                    val newBuilder = request.newBuilder()
                    newBuilder.header("Upgrade", "websocket")
                    newBuilder.header("Connection", "Upgrade")
                    newBuilder.header("Sec-WebSocket-Key", webSocket.key)
                    newBuilder.header("Sec-WebSocket-Version", "13")
                    newBuilder.header("Sec-WebSocket-Extensions", "permessage-deflate")
                    val request = newBuilder.build()
                    val call = RealCall(connectCall, request, true)
                    webSocket.call = call
                    call.enqueue(lo.e(webSocket, request))
                }
                // The socket is stored even when it failed above, so a later handshake request
                // returns early until onFailure or d clears it.
                transport.webSocket = webSocket
                // Saved so onOpen can send the handshake and the connect replies can reuse its
                // second field.
                handshake = message
            }

            is ConversationHeader -> {
                // A disconnect message is sent only once a client id is known. The transport is
                // closed and the flag cleared whether or not it was sent.
                clientId?.let {
                    val subject = message.identity
                    val content = try {
                        JSONObject()
                            .put("channel", "/meta/disconnect")
                            .put("clientId", it)
                            .apply { BayeuxProtocol.putJsonField(this, "ext", subject.value) }
                            .put("id", null as String?).toString()
                    } catch (ex: JSONException) {
                        AppConstants.logLevel
                        ""
                    }

                    transport.send(content)
                }
                transport.close()

                connected.set(false)
            }

            is ConversationLabel -> {
                val id = clientId
                // Subscribing needs both a live session and a client id. Otherwise every listener
                // is told CLIENT_NOT_CONNECTED_ERROR and nothing is sent.
                if (connected.get() && id != null) {
                    val label = message.title
                    val data = message.owner
                    val content = try {
                        JSONObject().put("channel", "/meta/subscribe")
                            .put("clientId", id)
                            .put("subscription", label)
                            .apply { BayeuxProtocol.putJsonField(this, "ext", data.value) }
                            .put("id", null as String?).toString()
                    } catch (ex: JSONException) {
                        AppConstants.logLevel
                        ""
                    }

                    transport.send(content)
                } else {
                    channelListeners.forEach { it.onFailure(ErrorCode.CLIENT_NOT_CONNECTED_ERROR, null) }
                }
            }

            is ConversationPlaceholder -> {
                val id = clientId
                if (connected.get() && id != null) {
                    val content = try {
                        JSONObject().put("channel", "/meta/unsubscribe")
                            .put("clientId", id)
                            .put("subscription", null as String?)
                        // this message carries no subscription or optional fields
                        throw NullPointerException()
                    } catch (ex: JSONException) {
                        AppConstants.logLevel
                        ""
                    }

                    transport.send(content)
                } else {
                    channelListeners.forEach { it.onFailure(ErrorCode.CLIENT_NOT_CONNECTED_ERROR, null) }
                }
            }

            is ConversationEmpty -> {
                if (connected.get()) {
                    val id = clientId
                    val content = try {
                        val timestamp = null as String?
                        val json = JSONObject().put("channel", timestamp)
                        if (id != null) { json.put("clientId", id) }
                        BayeuxProtocol.putJsonField(json, "data", timestamp)
                        // this message carries no channel, data or optional fields
                        throw NullPointerException()
                    } catch (ex: JSONException) {
                        AppConstants.logLevel
                        ""
                    }
                    transport.send(content)
                    // Listeners hear onLoading right after the send, before any reply arrives.
                    channelListeners.forEach { it.onLoading() }
                } else {
                    channelListeners.forEach { it.onFailure(ErrorCode.CLIENT_NOT_CONNECTED_ERROR, null) }
                }
            }
        }
    }

    inner class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket?, response: Response?) {
            // Without a pending handshake there is nothing to send on open, so the new transport
            // is closed straight away.
            handshake?.let {
                val fields = it.first
                val channels = it.connectionTypes
                val content = try {
                    JSONArray().apply {
                        // An empty list of connection types falls back to
                        // BayeuxProtocol.transports.
                        val aliases = if (channels.isEmpty()) {
                            null
                        } else {
                            channels
                        }
                        (aliases ?: BayeuxProtocol.transports).forEach { this.put(it) }
                    }.let { aliases ->
                        JSONObject().put("channel", "/meta/handshake")
                            .put("minimumVersion", "1.0beta")
                            .put("version", "1.0")
                            .put("supportedConnectionTypes", aliases)
                            .apply { BayeuxProtocol.putJsonField(this, "ext", fields.value) }
                            .put("id", null as String?)
                            .toString()
                    }
                } catch (ex: JSONException) {
                    AppConstants.logLevel
                    ""
                }

                transport.send(content)
            } ?: run {
                AppConstants.logLevel
                transport.close()
            }
        }

        override fun onFailure(webSocket: RealWebSocket?, t: Exception?, response: Response?) {
            // The socket is cleared here so the next handshake request opens a new one instead of
            // returning early.
            connected.set(false)
            transport.webSocket = null
            channelListeners.forEach {
                // Each listener gets onRetry before onFailure.
                it.onRetry()
                it.onFailure(ErrorCode.CLIENT_TRANSPORT_ERROR, t)
            }
        }

        override fun onMessage(text: String, webSocket: RealWebSocket?) {
            // only the log level is read, nothing is logged
            AppConstants.logLevel
            // Replies arrive as a JSON array of messages. Text that is not an array is dropped
            // whole.
            val elements = try {
                JSONArray(text)
            } catch (ex: JSONException) {
                AppConstants.logLevel
                return
            }
            val length = elements.length()
            for (i in 0 until length) {
                // Entries that are not objects are skipped, and the rest of the batch is still
                // handled.
                val item = elements.optJSONObject(i) ?: continue
                val channel = item.optString("channel")
                // A missing "successful" field reads as false, so such replies take the failure
                // branches.
                val successful = item.optBoolean("successful")
                when (channel) {
                    "/meta/handshake" -> {
                        val clientId = item.optString("clientId")
                        if (successful && clientId != null && handshake != null) {
                            // The session counts as connected only after a successful handshake
                            // reply. The first connect is sent at once, and listeners are notified
                            // through onClose.
                            connected.set(true)
                            this@BayeuxClient.clientId = clientId
                            handshake?.let {
                                transport.send(BayeuxProtocol.buildConnectMessage(
                                    clientId,
                                    it.second
                                ))
                            }
                            channelListeners.forEach { it.onClose() }
                        } else {
                            transport.close()
                        }
                    }

                    "/meta/connect" -> {
                        val clientId = clientId
                        val handshake = handshake
                        if (successful && handshake != null && clientId != null) {
                            // autoConnect is always true, so every successful connect reply sends
                            // the next connect and keeps the session polling.
                            if (autoConnect) {
                                transport.send(BayeuxProtocol.buildConnectMessage(
                                    clientId,
                                    handshake.second
                                ))
                            }
                        } else {
                            // A failed connect, or one arriving with no session, closes the
                            // transport and asks listeners to retry.
                            transport.close()
                            channelListeners.forEach { it.onRetry() }
                        }
                    }

                    "/meta/subscribe" -> {
                        if (successful) {
                            channelListeners.forEach { it.onNavigate(item.optString("subscription")) }
                        } else {
                            AppConstants.logLevel
                        }
                    }

                    "/meta/unsubscribe" -> {
                        if (successful) {
                            channelListeners.forEach { it.onSelect(item.optString("subscription")) }
                        } else {
                            AppConstants.logLevel
                        }
                    }

                    "/meta/disconnect" -> {
                        if (successful) {
                            // The transport is only closed when the server confirms the
                            // disconnect.
                            connected.set(false)
                            transport.close()
                            channelListeners.forEach { it.onRetry() }
                        } else {
                            AppConstants.logLevel
                        }
                    }

                    else -> {
                        // Any other channel is treated as a data message. Entries without an
                        // object "data" field are skipped, and listeners receive the data as a
                        // JSON string.
                        val data = item.optJSONObject("data") ?: continue
                        channelListeners.forEach { it.onUpdate(channel, data.toString()) }
                    }
                }
            }
        }

        override fun d(webSocket: WebSocket, code: Int, reason: String) {
            // A close is handled like a failure, except that no onFailure is raised.
            connected.set(false)
            transport.webSocket = null
            channelListeners.forEach { it.onRetry() }
        }
    }

    companion object
}
