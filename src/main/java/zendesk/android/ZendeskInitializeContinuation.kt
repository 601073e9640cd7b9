package zendesk.android

import app.util.s1_2
import androidx.compose.animation.d
import com.torvifen.cassanova.lite.ui.application.App
import logging2.a_2
import app.proactive.c
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ZendeskInitializeContinuation(
    private val app: App,
    private val httpClient: c,
    private val callback: s1_2,
    private val listener: d
) {
    suspend fun run() {
        // The result is inspected only after this suspending call returns.
        val result = Zendesk.b(
            app,
            "eyJzZXR0aW5nc191cmwiOiJodHRwczovL3RlYW1zeXN0ZW1taWNyb3ZlcnRpY2FsLnplbmRlc2suY29tL21vYmlsZV9zZGtfYXBpL3NldHRpbmdzLzAxSlZNM0YyVzFFUTRSVFE2N0FISzUzTkMxLmpzb24ifQ==",
            httpClient,
            false
        )
        val mainDispatcher = Dispatchers.Main

        // Logging of the outcome runs on the main dispatcher.
        withContext(mainDispatcher) {
            // Result is sealed, so these two branches cover every case without an else.
            when (result) {
                is Result.Success -> a_2.b("IntegrationApplication").c()
                is Result.Failure -> a_2.b("IntegrationApplication")
                    .b(result.error, "Initialization failed")
            }
        }
    }
}
