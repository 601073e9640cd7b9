/*
 * Decodes the "article_attachments" JSON list, which is left null when that key is absent.
 */
package brand.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AttachmentResponseDto(
    @SerialName("article_attachments")
    val articleAttachments: List<ArticleAttachment>? = null,
)
