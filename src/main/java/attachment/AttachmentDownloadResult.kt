/*
 * Outcome of an attachment download. Success carries the downloaded file, while failure keeps only
 * the file name, message id and conversation id.
 */
package attachment

import java.io.File

sealed class AttachmentDownloadResult {
    data class DownloadAttachmentSuccess(
        val file: File,
        val fileName: String,
        val messageId: String,
        val conversationId: String
    ) : AttachmentDownloadResult()

    data class DownloadAttachmentFailed(
        val fileName: String,
        val messageId: String,
        val conversationId: String
    ) : AttachmentDownloadResult()
}
