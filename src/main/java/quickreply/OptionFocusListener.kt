package quickreply

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import app.resources4.DimenIds
import app.resources4.Drawables
import zendesk.ui.android.conversation.quickreply.QuickReplyOptionView

/**
 * Internal class for handling focus changes of quick reply options.
 *
 * @param quickReplyOptionView The QuickReplyOptionView
 * @param focusedColor the color of the outer stroke when focused
 */
internal class OptionFocusListener(
    private val quickReplyOptionView: QuickReplyOptionView,
    private val focusedColor: Int,
    private val unfocusedColor: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View,
        hasFocus: Boolean,
    ) {
        if (hasFocus) {
            val drawable = ContextCompat.getDrawable(quickReplyOptionView.context, Drawables.zuia_quick_reply_option_background) as GradientDrawable
            // mutate() gives this drawable its own state, so the stroke set below does not change
            // other views that load the same background resource.
            drawable.mutate()
            drawable.setStroke(
                quickReplyOptionView.resources.getDimensionPixelSize(DimenIds.zuia_message_composer_stroke_width),
                focusedColor,
            )
            quickReplyOptionView.b.background = drawable
        } else {
            // On losing focus, both colours are handed to b instead of the background being
            // rebuilt here.
            quickReplyOptionView.b(focusedColor, unfocusedColor)
        }
    }
}
