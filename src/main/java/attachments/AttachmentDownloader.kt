package attachments

import android.app.DownloadManager
import android.content.Context
import lorlavex.internal.DownloadResultEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.concurrent.TimeUnit
import zendesk.conversationkit.android.internal.attachments.AttachmentsDownloadReceiver

/**
 * Checks attachment downloads done by [DownloadManager][android.app.DownloadManager] and
 * exposes their results as a single [Flow].
 *
 * @property context The Android context.
 * @property coroutineScope The coroutine scope in which the download checks run.
 * @param receiver Broadcast receiver for [DownloadManager][android.app.DownloadManager] whose
 * events are merged into [downloadEvents].
 */
class AttachmentDownloader(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    receiver: AttachmentsDownloadReceiver
) {
    /**
     * No capacity is given, so send suspends until a collector takes the event, and each event
     * reaches only one collector of downloadEvents.
     */
    internal val channel = Channel<DownloadResultEvent>()

    @OptIn(ExperimentalCoroutinesApi::class)
    val downloadEvents: Flow<DownloadResultEvent> = merge(
        channel.receiveAsFlow(),
        receiver.events
    )

    /**
     * Queried by the download checks to read a download's status and to remove it.
     */
    internal val downloadManager: DownloadManager = context.getSystemService(DownloadManager::class.java)

    companion object {
        // A check waits this long (60,000 ms) before judging a download.
        internal val RETRY_DELAY_MS = TimeUnit.MINUTES.toMillis(1)
    }
}
