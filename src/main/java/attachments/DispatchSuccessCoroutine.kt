/*
 * Reports a finished attachment download. run first looks up the receiver's file name for the
 * attachment id, then sends a success event on the receiver's channel carrying the downloaded
 * file, that name, the caller's file name and the MIME type.
 */
package attachments

import attachment.AttachmentDownloadResult
import lorlavex.internal.DownloadResultEvent
import java.io.File
import zendesk.conversationkit.android.internal.attachments.AttachmentsDownloadReceiver

private class DispatchSuccessCoroutine(
    private val receiver: AttachmentsDownloadReceiver,
    private val file: File,
    private val attachmentId: String,
    private val fileName: String,
    private val mimeType: String
) {

    suspend fun run() {
        val resolvedFileName = receiver.fileNameFor(attachmentId)
        receiver.channel.send(
            DownloadResultEvent(
                AttachmentDownloadResult.DownloadAttachmentSuccess(
                    file,
                    resolvedFileName,
                    fileName,
                    mimeType
                )
            )
        )
    }
}
