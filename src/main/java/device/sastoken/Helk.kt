package device.sastoken

import android.os.Build
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * The event-log client (CrashReporter's reporter): sends an event of the app, with its device and
 * the sync clocks of the moment, to the event log service through SendRequestCoroutine.
 * Nothing is sent until the service's access token (authorization) is handed over.
 */
class Helk(private val appName: String, private val deviceId: String) {

    companion object {
        val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    }

    /** The sync clocks attached to the next events. */
    var endpointSettings: HelkSync? = null

    var user: HelkUser? = null

    var authorization: String? = null

    private val client by lazy { HttpClient() }

    suspend fun _sendEvent(name: String, message: String, extra: JsonObject?) {
        val token = authorization ?: return
        val log = HelkLog(name, message, appName, HelkDevice(deviceId, Build.VERSION.RELEASE ?: "", Build.MODEL), user, endpointSettings, extra)
        SendRequestCoroutine(client, log)(token)
    }
}
