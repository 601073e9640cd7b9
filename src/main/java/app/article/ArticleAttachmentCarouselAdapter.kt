/*
 * Renders a horizontal list of article attachments as tappable cards. The adapter reads its item
 * list and text colour from a shared cell-state object and inflates one card layout per item. Each
 * bind fills the holder's cached views, tints them, sets the card border and wires the click
 * callback. It also builds accessibility text, reusing the holder's size formatter.
 */
package app.article

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources4.DimenIds
import app.resources4.Drawables
import app.resources4.Layouts
import app.resources4.StringIds
import app.ui3.ColorUtils
import dialog.ActionLabelDelegate
import kotlin.math.roundToInt

class ArticleAttachmentCarouselAdapter :
  RecyclerView.Adapter<ArticleAttachmentCarouselViewHolder>() {
  /**
   * Read at tap time rather than at bind time, so replacing or clearing it also affects cards that
   * are already bound.
   */
  var clickListener: ((ArticleAttachmentItem) -> Unit)? = null
  /**
   * Must be assigned before the RecyclerView asks for the item count; otherwise Kotlin throws
   * UninitializedPropertyAccessException.
   */
  lateinit var cellState: ArticleAttachmentCarouselCellState

  override fun getItemCount(): Int {
    return cellState.attachmentListData.size
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ArticleAttachmentCarouselViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view =
      inflater.inflate(Layouts.zuia_view_attachment_item_article_cell, parent, false)
    return ArticleAttachmentCarouselViewHolder(view)
  }

  override fun onBindViewHolder(holder: ArticleAttachmentCarouselViewHolder, position: Int) {
    val attachmentListData: ArticleAttachmentItem = cellState.attachmentListData[position]
    val primaryColor = cellState.textColor
    val imageView: ImageView = holder.imageView
    val separatorView: TextView = holder.separatorView
    val sizeView: TextView = holder.sizeView
    val typeView: TextView = holder.typeView
    val titleView: TextView = holder.titleView
    val rootView: View = holder.rootView
    val size: Long = attachmentListData.size
    val type: String = attachmentListData.type
    val title: String = attachmentListData.title

    val background = holder.listItemContainer.background
    val backgroundDrawable = background as? GradientDrawable
    // Mutating first gives this card its own drawable state, so the stroke change does not leak
    // into other views that share the same background resource.
    backgroundDrawable?.mutate()
    backgroundDrawable?.setStroke(
      holder.listItemContainer.resources.getDimension(DimenIds.zuia_inner_stroke_width).roundToInt(),
      ColorUtils.withAlpha(primaryColor, holder.borderAlpha)
    )

    titleView.text = title
    // Keeps at most four characters of the type label, for example "pdf" stays "pdf" while
    // "markdown" becomes "mark...".
    val truncatedType = if (type.length > 4) {
      type.substring(0, 4) + "..."
    } else {
      type
    }
    typeView.text = truncatedType
    sizeView.text = ArticleAttachmentCarouselViewHolder.formatSize(rootView.context, size)
    separatorView.text = "•"
    imageView.setImageResource(Drawables.zuia_ic_article_attachment_carousel)
    titleView.setTextColor(primaryColor)
    typeView.setTextColor(primaryColor)
    sizeView.setTextColor(primaryColor)
    separatorView.setTextColor(primaryColor)
    imageView.setColorFilter(primaryColor)
    // The closure captures this position's item, so a recycled holder reports whichever item was
    // bound to it most recently.
    holder.listItemContainer.setOnClickListener {
      this@ArticleAttachmentCarouselAdapter.clickListener?.invoke(attachmentListData)
    }

    // Builds the same formatted value as description below and puts it on the title alone, so the
    // title reads fully on its own.
    val title1: String = rootView.context.getString(StringIds.zuia_guide_article_view_attachment_carousel_accessibility_value, title, type, ArticleAttachmentCarouselViewHolder.formatSize(rootView.context, size))
    titleView.contentDescription = title1
    val announcement: String =
      rootView.context.getString(StringIds.zuia_guide_article_view_attachment_carousel_accessibility_label)
    val description: String =
      rootView.context.getString(
        StringIds.zuia_guide_article_view_attachment_carousel_accessibility_value,
        title,
        type,
        ArticleAttachmentCarouselViewHolder.formatSize(rootView.context, size)
      )
    val action: String =
      rootView.context.getString(StringIds.zuia_guide_article_view_attachment_carousel_accessibility_action)
    // Joins the label and the detail text into one sentence on the root, so the card is read out
    // as a single element.
    rootView.contentDescription = "$announcement. $description."
    // Attaches the shared delegate with the localized action string.
    ViewCompat.setAccessibilityDelegate(rootView, ActionLabelDelegate(action))
  }
}
