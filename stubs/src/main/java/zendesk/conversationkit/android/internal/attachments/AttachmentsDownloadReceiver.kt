// Stand-in for the messaging SDK's attachment download receiver
// (zendesk.conversationkit.android.internal.attachments.AttachmentsDownloadReceiver), which no
// registry serves. Only the members that the attachment code calls: the channel its download
// results go into, the flow they come out of, and the file name an attachment's URL gives.
package zendesk.conversationkit.android.internal.attachments

import android.net.Uri
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import lorlavex.internal.DownloadResultEvent

class AttachmentsDownloadReceiver {
    /** Results wait here until a collector of [events] takes them. */
    val channel = Channel<DownloadResultEvent>()

    val events: Flow<DownloadResultEvent> = channel.receiveAsFlow()

    /** The last path segment of the attachment's URL, or the id itself when it has none. */
    fun fileNameFor(attachmentId: String): String =
        Uri.parse(attachmentId).lastPathSegment ?: attachmentId
}
