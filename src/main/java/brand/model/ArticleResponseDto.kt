/*
 * Wraps one Article decoded from the JSON object's "article" field.
 */
package brand.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ArticleResponseDto(
    @SerialName("article")
    val article: Article,
)
