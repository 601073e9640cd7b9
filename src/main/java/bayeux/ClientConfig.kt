package bayeux

import okhttp3.OkHttpClient
import okhttp3.WebSocket

/**
 * The Bayeux client's transport: the HTTP client that opens the web socket, and the socket once
 * it is open.
 */
class ClientConfig(val client: OkHttpClient) {
    @Volatile
    var webSocket: WebSocket? = null

    /** Sends one text frame; false when no socket is open or the socket refused it. */
    fun send(text: String): Boolean = webSocket?.send(text) ?: false

    /** Starts a normal close of the socket; its listener hears onClosed when it is done. */
    fun close() {
        webSocket?.close(1000, null)
    }
}
