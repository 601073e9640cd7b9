// Stand-in for the messaging SDK's quick-reply view (zendesk.ui.android.conversation.quickreply.QuickReplyView of
// the Zendesk UI kit, a renderer that no registry serves): a plain row of option views. Only the members that the
// app's code reads are here, under the names it reads them by: a (the options' container) and c (the rendering).
package zendesk.ui.android.conversation.quickreply

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import quickreply.QuickReplyRendering

class QuickReplyView(context: Context) : FrameLayout(context) {
    @JvmField
    val a: LinearLayout = LinearLayout(context).also { addView(it) }

    @JvmField
    var c: QuickReplyRendering = QuickReplyRendering()
}
