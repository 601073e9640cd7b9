// Stand-in for the messaging SDK UI's conversation extension view
// (zendesk.ui.android.conversation.conversationextension.ConversationExtensionView), which no
// registry serves. Only the members that the extension's WebViewClient calls: the callbacks it
// reports page loads, titles, clicked URLs and errors to, and the error flag of the current page.
package zendesk.ui.android.conversation.conversationextension

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ConversationExtensionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    class Callbacks(
        val onUrlClicked: (String) -> Unit = {},
        val onPageLoaded: () -> Unit = {},
        val onTitleChanged: (String?) -> Unit = {},
        val onError: () -> Unit = {},
    )

    var callbacks: Callbacks = Callbacks()

    /** Set once the page being shown failed to load. */
    var hasError: Boolean = false

    /** A new navigation starts with no error. */
    fun prepareForNavigation() {
        hasError = false
    }
}
