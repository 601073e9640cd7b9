package app.messagelog

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import ui.R
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

internal class MessageLogFocusListener(private val messageLogView: MessageLogView) :
    ViewTreeObserver.OnGlobalFocusChangeListener {

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        val recyclerView = messageLogView.recyclerView
        when {
            // Focus entering the input stops any scroll still in progress.
            newFocus?.id == R.id.zuia_field_input -> {
                messageLogView.inputFocused = true
                recyclerView.stopScroll()
            }

            else -> {
                // Any other focus target, including null, clears the input flag.
                messageLogView.inputFocused = false

                val scrollToBottom = { messageLogView.scrollToBottom(recyclerView) }

                // The keyboard counts as shown when it covers more than 15% of the root view.
                val keyboardShown = {
                    val rect = Rect()
                    recyclerView.getWindowVisibleDisplayFrame(rect)
                    val rootView = recyclerView.rootView.height
                    val keypadHeight: Int = rootView - rect.bottom
                    keypadHeight > rootView * 0.15f
                }

                // Scroll to the bottom only while the keyboard still covers the screen. Example:
                // root height 2000, visible frame bottom 1200 gives 800 > 300, so it scrolls.
                if (keyboardShown()) {
                    scrollToBottom()
                }
            }
        }
    }
}
