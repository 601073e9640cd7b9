/*
 * Holds the attachments and colours for one carousel; with the defaults the list is empty and
 * every colour is transparent.
 */
package app.article

import android.graphics.Color
import androidx.annotation.ColorInt

data class ArticleAttachmentCarouselCellState(
  val attachmentListData: List<ArticleAttachmentItem> = emptyList(),
  @ColorInt val textColor: Int = Color.TRANSPARENT,
  @ColorInt val navigationButtonBackgroundColor: Int = Color.TRANSPARENT,
  @ColorInt val focusedStateBorderColor: Int = Color.TRANSPARENT
)
