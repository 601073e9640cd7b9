/*
 * One article's id, locale, optional URL, title and body, plus attachments.
 */
package guide.model

internal data class GuideArticle(
    val id: Long,
    val locale: String,
    val htmlUrl: String?,
    val title: String?,
    val htmlBody: String?,
    val attachments: List<GuideAttachment>
)
