package conversation.model

import kotlinx.serialization.Serializable

/**
 * The delivery state of a message as the store keeps it; isDownloading marks an attachment that
 * is being fetched; a text message carries its text,
 * an image to upload its file (uri, name, size, mime type).
 */
@Serializable
sealed class MessageContent {

    @Serializable
    data class TextContent(val isDownloading: Boolean = false, val text: String = "") : MessageContent()

    @Serializable
    data class ImageContent(
        val isDownloading: Boolean = false,
        val uri: String = "",
        val name: String = "",
        val size: Long = 0,
        val mimeType: String = ""
    ) : MessageContent()

    @Serializable
    data class FileContent(val isDownloading: Boolean = false) : MessageContent()

    @Serializable
    data class LinkContent(val isDownloading: Boolean = false) : MessageContent()

    @Serializable
    data class OtherContent(val isDownloading: Boolean = false) : MessageContent()
}
