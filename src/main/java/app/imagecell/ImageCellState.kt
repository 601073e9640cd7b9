/*
 * Holds the display state of an image message cell: remote and local URIs, text, error and pending
 * flags, action buttons, colours, direction and an authorization token. Every field has a default,
 * so callers set only what they need and derive changes with copy(). All colours default to
 * Color.TRANSPARENT, and messageText and errorText default to empty strings.
 */
package app.imagecell

import actionbutton.ActionButton
import android.graphics.Color
import android.net.Uri
import androidx.annotation.ColorInt
import zendesk.ui.android.conversation.imagecell.ImageCellDirection

data class ImageCellState(
    val uri: Uri? = null,
    val localUri: Uri? = null,
    val imageType: String? = null,
    val messageText: String? = "",
    val richTextMessage: String? = null,
    val isError: Boolean = false,
    val isPending: Boolean = false,
    val actions: List<ActionButton>? = null,
    @ColorInt val textColor: Int = Color.TRANSPARENT,
    @ColorInt val errorColor: Int = Color.TRANSPARENT,
    @ColorInt val errorBackgroundColor: Int = Color.TRANSPARENT,
    @ColorInt val backgroundColor: Int = Color.TRANSPARENT,
    @ColorInt val actionColor: Int = Color.TRANSPARENT,
    @ColorInt val actionTextColor: Int = Color.TRANSPARENT,
    @ColorInt val htmlCodeBlockTextColorInt: Int = Color.TRANSPARENT,
    @ColorInt val htmlCodeBlockBackgroundColorInt: Int = Color.TRANSPARENT,
    val errorText: String? = "",
    val imageCellDirection: ImageCellDirection = ImageCellDirection.INBOUND_SINGLE,
    val authorizationToken: String? = null,
)
