// Stand-in for the messaging SDK's button (zendesk.ui.android.common.button.ButtonView of the Zendesk UI kit, a
// renderer that no registry serves): a plain frame with its icon (a), the member the app's tint runnable colours.
package zendesk.ui.android.common.button

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

class ButtonView(context: Context) : FrameLayout(context) {
    @JvmField
    val a: ImageView = ImageView(context).also { addView(it) }
}
