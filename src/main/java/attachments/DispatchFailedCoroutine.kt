/*
 * Reports a failed attachment download. run builds a failure result from the receiver's file name
 * for the attachment id, the given file name and the MIME type, then sends it on the receiver's
 * channel.
 */
package attachments

import attachment.AttachmentDownloadResult
import lorlavex.internal.DownloadResultEvent
import zendesk.conversationkit.android.internal.attachments.AttachmentsDownloadReceiver

private class DispatchFailedCoroutine(
    private val receiver: AttachmentsDownloadReceiver,
    private val attachmentId: String,
    private val fileName: String,
    private val mimeType: String
) {

    suspend fun run() {
        receiver.channel.send(
            DownloadResultEvent(
                AttachmentDownloadResult.DownloadAttachmentFailed(
                    receiver.fileNameFor(attachmentId),
                    fileName,
                    mimeType
                )
            )
        )
    }
}
