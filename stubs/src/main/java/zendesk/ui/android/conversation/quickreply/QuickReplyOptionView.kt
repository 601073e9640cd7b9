// Stand-in for the messaging SDK's quick-reply option (zendesk.ui.android.conversation.quickreply.
// QuickReplyOptionView of the Zendesk UI kit, a renderer that no registry serves): a frame holding the option's
// label (b). b(focused, unfocused) draws the unfocused outline, as the app's focus listener expects of it.
package zendesk.ui.android.conversation.quickreply

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import android.widget.TextView
import app.resources4.DimenIds

class QuickReplyOptionView(context: Context) : FrameLayout(context) {
    @JvmField
    val b: TextView = TextView(context).also { addView(it) }

    fun b(focusedColor: Int, unfocusedColor: Int) {
        b.background = GradientDrawable().apply {
            setStroke(resources.getDimensionPixelSize(DimenIds.zuia_message_composer_stroke_width), unfocusedColor)
        }
    }
}
