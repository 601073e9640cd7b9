/*
 * Builds Bayeux protocol messages as JSON text. The constants name the message fields and meta
 * channels, buildConnectMessage assembles a websocket connect message, and putJsonField embeds the
 * identity's raw JSON text as the ext field.
 */
package bayeux

import messaging.state.Identity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal object BayeuxProtocol {
    const val KEY_CHANNEL = "channel"
    const val KEY_CLIENT_ID = "clientId"
    const val KEY_SUBSCRIPTION = "subscription"
    const val KEY_DATA = "data"
    const val KEY_SUCCESS = "successful"

    const val CONNECT_CHANNEL = "/meta/connect"
    const val DISCONNECT_CHANNEL = "/meta/disconnect"
    const val SUBSCRIBE_CHANNEL = "/meta/subscribe"
    const val UNSUBSCRIBE_CHANNEL = "/meta/unsubscribe"
    const val HANDSHAKE_CHANNEL = "/meta/handshake"

    val transports = listOf("long-polling", "callback-polling", "iframe", "websocket")

    /**
     * Example: an identity value of "{\"a\":1}" gives an ext object, while a value that is not
     * JSON text adds no ext field.
     */
    fun buildConnectMessage(clientId: String, bayeuxOptionalFields: Identity): String {
        return try {
            JSONObject()
                .put(KEY_CHANNEL, CONNECT_CHANNEL)
                .put(KEY_CLIENT_ID, clientId)
                .put("connectionType", "websocket")
                .apply {
                    putJsonField("ext", bayeuxOptionalFields.value)
                    // org.json removes a key that is put with a null value, so the output has no
                    // id field.
                    put("id", null)
                }
        } catch (e: JSONException) {
            ""
        }.toString()
    }

    /**
     * Stores value as a parsed object if it starts with a brace, otherwise as a parsed array if it
     * starts with a bracket; a null or unparsable value leaves the object unchanged.
     */
    fun JSONObject.putJsonField(
        key: String,
        value: String?
    ) {
        if (value == null) return
        val json = if (value.startsWith("{")) {
            try {
                JSONObject(value)
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        if (json == null || put(key, json) == null) {
            val array = if (value.startsWith("[")) {
                try {
                    JSONArray(value)
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
            if (array != null) {
                put(key, array)
            }
        }
    }
}
