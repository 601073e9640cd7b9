// Stand-in for the messaging SDK's message log (zendesk.messaging.android.internal.conversationscreen.messagelog.
// MessageLogView of the Zendesk messaging UI, a renderer that no registry serves): a plain list of messages with the
// members that the app's banner renderers and focus listener use. Its theme colours come from its rendering.
package zendesk.messaging.android.internal.conversationscreen.messagelog

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MessageLogView(context: Context) : FrameLayout(context) {
    val recyclerView: RecyclerView = RecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(context)
        addView(it)
    }
    var inputFocused: Boolean = false
    var rendering: Rendering = Rendering()
    var bannerDismissed: Boolean = false

    fun scrollToBottom(recyclerView: RecyclerView) {
        val count = recyclerView.adapter?.itemCount ?: 0
        if (count > 0) recyclerView.scrollToPosition(count - 1)
    }

    fun onUnreadMessagesClicked(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    fun onDismissBannerClicked() {
        bannerDismissed = true
    }

    fun scrollToFirstVisualMessage(smooth: Boolean, items: List<*>) {
        if (items.isEmpty()) return
        if (smooth) recyclerView.smoothScrollToPosition(items.size - 1) else recyclerView.scrollToPosition(items.size - 1)
    }

    class Rendering(val state: State = State())

    class State(val messagingTheme: MessagingTheme = MessagingTheme())

    class MessagingTheme(val primaryColor: Int = 0, val onPrimaryColor: Int = 0)
}
