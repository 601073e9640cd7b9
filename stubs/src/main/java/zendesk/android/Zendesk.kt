// Stand-in for the messaging SDK's entry point (zendesk.android.Zendesk of the Zendesk Android SDK),
// which no registry here serves: it checks the channel key that the app hands in and keeps the
// initialized instance. It talks to no server.
package zendesk.android

import android.content.Context
import android.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import org.json.JSONObject

class Zendesk private constructor(val credentials: ZendeskCredentials, val settingsUrl: String) {

    companion object {
        /** The SDK's own scope: initialization runs on it, off the main thread. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** The instance of the last successful initialization, null before. */
        @Volatile
        var instance: Zendesk? = null
            private set

        /**
         * Initializes the SDK for a channel. The channel key is Base64 of a JSON object whose
         * settings_url names where the channel's settings are served; any other key fails.
         */
        suspend fun initialize(context: Context, channelKey: String): Result<Zendesk, Throwable> =
            withContext(Dispatchers.IO) {
                try {
                    val settings = JSONObject(String(Base64.decode(channelKey, Base64.DEFAULT), Charsets.UTF_8))
                    val zendesk = Zendesk(ZendeskCredentials(channelKey), settings.getString("settings_url"))
                    instance = zendesk
                    Result.Success(zendesk)
                } catch (e: Exception) {
                    Result.Failure(e)
                }
            }
    }
}
