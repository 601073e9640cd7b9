package zendesk.android

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.application.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class ZendeskInitializeContinuation(
    private val app: App
) {
    suspend fun run() {
        // The result is inspected only after this suspending call returns.
        // The channel key is a setting (its settings server is on this machine).
        val result = Zendesk.initialize(
            app,
            app.getString(R.string.zendesk_channel_key)
        )
        val mainDispatcher = Dispatchers.Main

        // Logging of the outcome runs on the main dispatcher.
        withContext(mainDispatcher) {
            // Result is sealed, so these two branches cover every case without an else.
            when (result) {
                is Result.Success -> Timber.tag("IntegrationApplication").i("Initialization succeeded")
                is Result.Failure -> Timber.tag("IntegrationApplication")
                    .e(result.error, "Initialization failed")
            }
        }
    }
}
