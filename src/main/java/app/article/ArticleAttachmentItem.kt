/*
 * Describes one attachment: its id, title, type label, byte size and content URL.
 */
package app.article

data class ArticleAttachmentItem(
  val id: Long,
  val title: String,
  val type: String,
  val size: Long,
  val contentUrl: String
)
