package conversation.model

import kotlinx.serialization.Serializable

/**
 * What a message carries: a file known by its url (and, once saved here, its local path), a file
 * only on this device, a file on the server, or text with an optional link.
 */
@Serializable
sealed class FileRecordModel {

    @Serializable
    data class FileRecord(val url: String, val localPath: String? = null) : FileRecordModel()

    @Serializable
    data class Local(val localPath: String) : FileRecordModel()

    @Serializable
    data class Remote(val url: String) : FileRecordModel()

    @Serializable
    data class Attached(val text: String, val link: String? = null) : FileRecordModel()
}
