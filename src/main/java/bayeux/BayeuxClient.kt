/*
 * Runs a Bayeux-style client over an OkHttp web socket. `send` dispatches on the message subtype.
 * A `ConversationState` opens the socket and is kept so that `SocketListener.onOpen` can send the
 * handshake from it. The other subtypes build disconnect, subscribe, unsubscribe or data messages
 * and hand them to `transport`. Replies arrive in `SocketListener.onMessage`, which sets
 * `clientId` and `connected` after a successful handshake and sends a new connect after each
 * successful connect reply; it passes results to every registered `ConversationEvents`. A
 * `ConversationState` must therefore be sent first, because subscribe, unsubscribe and empty
 * messages are refused until `connected` is true and `clientId` is set.
 */
package bayeux

import fs.AppConstants
import `in`.BayeuxMessage
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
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
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class BayeuxClient(val serverUrl: String, val transport: ClientConfig) {
    /**
     * Set only from a successful handshake reply; disconnect messages are built only while it is
     * non-null.
     */
    var clientId: String? = null
    /**
     * Kept from the last `ConversationState` sent: `onOpen` reads `first` and `participants` for
     * the handshake, and every connect message reuses `second`.
     */
    var handshake: ConversationState? = null

    val listener = SocketListener()
    /**
     * Concurrent queue so socket callbacks can iterate it while listeners are added or removed on
     * other threads.
     */
    val channelListeners = ConcurrentLinkedQueue<ConversationEvents>()
    /**
     * True only from a successful handshake reply until a failure, close, disconnect request or
     * successful disconnect reply resets it.
     */
    val connected = AtomicBoolean(false)
    /**
     * Always true, so each successful connect reply immediately sends the next connect and keeps
     * the exchange looping.
     */
    val autoConnect = true

    @Synchronized
    fun addListener(eventListener: ConversationEvents) {
        // Synchronized so the contains-then-add check cannot race, which keeps one entry per equal
        // listener.
        if (!channelListeners.contains(eventListener)) {
            channelListeners.add(eventListener)
        }
    }

    @Synchronized
    fun removeListener(eventListener: ConversationEvents) {
        // Removes every entry equal to the listener, not just the first.
        channelListeners.removeAll { it == eventListener }
    }

    fun send(message: BayeuxMessage) {
        when (message) {
            is ConversationState -> {
                val url = serverUrl
                // While a socket is stored, a new handshake request is dropped and `handshake`
                // keeps its earlier value.
                if (transport.webSocket != null) {
                    // only the log level is read, nothing is logged
                    AppConstants.logLevel
                    return
                }
                val client = transport.client
                val request = Request.Builder().url(url).build()
                // The upgrade request (HTTP/1.1 only, permessage-deflate offered) is made by the
                // client's own web-socket call.
                // Saved before the socket opens, so onOpen can send the handshake and the connect
                // replies can reuse its second field.
                handshake = message
                val webSocket = client.newWebSocket(request, listener)
                // The socket is stored even when it fails, so a later handshake request returns
                // early until onFailure or onClosed clears it.
                transport.webSocket = webSocket
            }

            is ConversationHeader -> {
                // The disconnect message is sent only when a handshake has produced a client id;
                // the transport is closed and `connected` cleared either way.
                clientId?.let {
                    val subject = message.identity
                    val content = try {
                        JSONObject()
                            .put("channel", "/meta/disconnect")
                            .put("clientId", it)
                            .apply { with(BayeuxProtocol) { putJsonField("ext", subject.value) } }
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
                // Both checks are needed: `connected` can be false while `clientId` still holds
                // the value from an earlier session.
                if (connected.get() && id != null) {
                    val label = message.title
                    val data = message.owner
                    val content = try {
                        JSONObject().put("channel", "/meta/subscribe")
                            .put("clientId", id)
                            .put("subscription", label)
                            .apply { with(BayeuxProtocol) { putJsonField("ext", data.value) } }
                            .put("id", null as String?).toString()
                    } catch (ex: JSONException) {
                        AppConstants.logLevel
                        ""
                    }

                    transport.send(content)
                } else {
                    // Nothing is sent; each listener gets the not-connected error with no
                    // exception.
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
                            .toString()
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
                // Unlike subscribe and unsubscribe, only `connected` is checked; `clientId` is
                // added only if present.
                if (connected.get()) {
                    val id = clientId
                    val content = try {
                        val timestamp = null as String?
                        val json = JSONObject().put("channel", timestamp)
                        if (id != null) { json.put("clientId", id) }
                        with(BayeuxProtocol) { json.putJsonField("data", timestamp) }
                        // this message carries no channel, data or optional fields
                        json.toString()
                    } catch (ex: JSONException) {
                        AppConstants.logLevel
                        ""
                    }
                    transport.send(content)
                    // Listeners are told to show loading right after the send, without waiting for
                    // a reply.
                    channelListeners.forEach { it.onLoading() }
                } else {
                    channelListeners.forEach { it.onFailure(ErrorCode.CLIENT_NOT_CONNECTED_ERROR, null) }
                }
            }
        }
    }

    inner class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Runs on the socket's thread once the upgrade succeeds; with no saved handshake there
            // is nothing to send, so the socket is closed.
            handshake?.let {
                val fields = it.first
                val channels = it.participants
                val content = try {
                    JSONArray().apply {
                        // An empty `participants` list falls back to `BayeuxProtocol.transports`.
                        // For example, `["websocket"]` is sent as is, while `[]` advertises the
                        // protocol's defaults.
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
                            .apply { with(BayeuxProtocol) { putJsonField("ext", fields.value) } }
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

        /**
         * Clearing the stored socket lets the next `ConversationState` open a fresh one. Each
         * listener gets `onRetry` and then `onFailure`, and a non-Exception throwable is wrapped
         * so the callback always receives an `Exception`.
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connected.set(false)
            transport.webSocket = null
            channelListeners.forEach {
                it.onRetry()
                it.onFailure(ErrorCode.CLIENT_TRANSPORT_ERROR, t as? Exception ?: Exception(t))
            }
        }

        /**
         * Each frame must be a JSON array of message objects; text that does not parse as an array
         * is dropped whole.
         */
        override fun onMessage(webSocket: WebSocket, text: String) {
            // only the log level is read, nothing is logged
            AppConstants.logLevel
            val elements = try {
                JSONArray(text)
            } catch (ex: JSONException) {
                AppConstants.logLevel
                return
            }
            val length = elements.length()
            for (i in 0 until length) {
                // Array elements that are not objects are skipped, so one bad entry does not stop
                // the rest of the batch.
                val item = elements.optJSONObject(i) ?: continue
                val channel = item.optString("channel")
                // A missing or non-boolean `successful` reads as false, so such a reply takes the
                // failure branch.
                val successful = item.optBoolean("successful")
                when (channel) {
                    "/meta/handshake" -> {
                        val clientId = item.optString("clientId")
                        // Needs a saved handshake as well as success; otherwise the socket is
                        // closed and `connected` stays as it was.
                        if (successful && clientId != null && handshake != null) {
                            connected.set(true)
                            this@BayeuxClient.clientId = clientId
                            handshake?.let {
                                transport.send(BayeuxProtocol.buildConnectMessage(
                                    clientId,
                                    it.second
                                ))
                            }
                            // On a successful handshake, listeners receive `onClose`.
                            channelListeners.forEach { it.onClose() }
                        } else {
                            transport.close()
                        }
                    }

                    "/meta/connect" -> {
                        // Local copies are read once, so the check and the send use the same
                        // values even if another thread changes the fields.
                        val clientId = clientId
                        val handshake = handshake
                        if (successful && handshake != null && clientId != null) {
                            if (autoConnect) {
                                transport.send(BayeuxProtocol.buildConnectMessage(
                                    clientId,
                                    handshake.second
                                ))
                            }
                        } else {
                            // A failed connect reply closes the transport and asks listeners to
                            // retry, but does not clear `connected` here.
                            transport.close()
                            channelListeners.forEach { it.onRetry() }
                        }
                    }

                    "/meta/subscribe" -> {
                        if (successful) {
                            // The subscription name comes from the reply, not from the request; a
                            // missing field gives an empty string.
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
                        // Only a successful disconnect reply resets state and closes; a failed one
                        // leaves the session as it was.
                        if (successful) {
                            connected.set(false)
                            transport.close()
                            channelListeners.forEach { it.onRetry() }
                        } else {
                            AppConstants.logLevel
                        }
                    }

                    else -> {
                        // Any other channel is treated as data. Only entries with an object `data`
                        // field reach listeners, passed as the channel name and the object's JSON
                        // text.
                        val data = item.optJSONObject("data") ?: continue
                        channelListeners.forEach { it.onUpdate(channel, data.toString()) }
                    }
                }
            }
        }

        /**
         * Mirrors `onFailure` without the error callback: state is reset so a later
         * `ConversationState` can reconnect.
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            connected.set(false)
            transport.webSocket = null
            channelListeners.forEach { it.onRetry() }
        }
    }

    companion object
}
