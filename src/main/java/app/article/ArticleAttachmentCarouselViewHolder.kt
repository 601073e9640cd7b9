/*
 * Caches the views of one attachment card and exposes a size formatter that the adapter uses. Each
 * view lookup and the border alpha are resolved once, when the holder is created, and reused on
 * every bind.
 */
package app.article

import android.content.Context
import android.os.Build
import android.text.format.Formatter
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources4.DimenIds
import app.resources4.Ids

class ArticleAttachmentCarouselViewHolder(val rootView: View) :
  RecyclerView.ViewHolder(
    rootView
  ) {
  val listItemContainer: RelativeLayout =
    rootView.findViewById(Ids.zuia_attachment_carousel_list_item_container)
  val titleView: TextView = rootView.findViewById(Ids.zuia_attachment_carousel_title)
  val typeView: TextView =
    rootView.findViewById(Ids.zuia_attachment_carousel_list_item_type)
  val sizeView: TextView =
    rootView.findViewById(Ids.zuia_attachment_carousel_list_item_size)
  val separatorView: TextView =
    rootView.findViewById(Ids.zuia_attachment_carousel_list_item_separator)
  val imageView: ImageView =
    rootView.findViewById(Ids.zuia_attachment_carousel_list_item_image)
  val borderAlpha: Float

  /**
   * Resolves the alpha from a resource value, following references, and keeps its float form for
   * the adapter's border tint.
   */
  init {
    val value = TypedValue()
    rootView.context.resources.getValue(
      DimenIds.zuia_article_attachment_border_alpha,
      value,
      true
    )
    borderAlpha = value.float
  }

  companion object {
    fun formatSize(context: Context, size: Long): String {
      var size = size
      // From API 26, formatFileSize counts in units of 1000, so scaling by 1000²/1024² makes
      // 1,048,576 bytes display as 1.0 MB. Because the multiplication happens before the division,
      // sizes above about Long.MAX_VALUE / 1,000,000 overflow.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        size = size * 1000L * 1000L / 1024L / 1024L
      }
      return Formatter.formatFileSize(context, size)
    }
  }
}
