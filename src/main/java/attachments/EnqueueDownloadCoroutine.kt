/*
 * Checks one DownloadManager download after a fixed wait and reports it if it has stalled. run
 * suspends, queries the download by id and reads its status; a download that is neither successful
 * nor running is removed and a failure event goes out on the downloader's channel.
 */
package attachments

import android.app.DownloadManager
import attachment.AttachmentDownloadResult
import lorlavex.internal.DownloadResultEvent
import kotlinx.coroutines.delay

private class EnqueueDownloadCoroutine(
    private val downloader: AttachmentDownloader,
    private val downloadId: Long,
    private val attachmentId: String,
    private val fileName: String,
    private val mimeType: String
) {

    suspend fun run() {
        val downloadManager = with(downloader) { this.downloadManager }
        // RETRY_DELAY_MS is one minute, so the status is read 60,000 ms after run starts;
        // cancelling the coroutine during this wait ends the check.
        delay(AttachmentDownloader.RETRY_DELAY_MS)
        // An empty cursor, such as one for an id the manager no longer holds, ends the check with
        // no event.
        downloadManager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
            // After the delay, a download that has neither finished nor is running is
            // removed and reported as failed
            if (cursor.moveToFirst()) {
                val downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                cursor.close()
                // Pending, paused and failed statuses all take this branch.
                if (!(downloadStatus == DownloadManager.STATUS_SUCCESSFUL || downloadStatus == DownloadManager.STATUS_RUNNING)) {
                    downloadManager.remove(downloadId)
                    downloader.channel.send(
                        DownloadResultEvent(
                            AttachmentDownloadResult.DownloadAttachmentFailed(attachmentId, fileName, mimeType)
                        )
                    )
                }
            }
        }
    }
}
