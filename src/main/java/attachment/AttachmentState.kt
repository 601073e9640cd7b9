/*
 * Says whether an attachment's file is already stored locally, carrying that file, or still has to
 * be downloaded.
 */
package attachment

import java.io.File

sealed class AttachmentState {
    data class AttachmentAvailableInStorage(val file: File) : AttachmentState()
    data object AttachmentToBeDownloaded : AttachmentState()
}
