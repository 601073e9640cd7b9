package lorlavex.internal

import attachment.AttachmentDownloadResult

/**
 * An attachment download that finished, successfully or not, as the attachment downloader
 * reports it.
 */
data class DownloadResultEvent(val status: AttachmentDownloadResult)
