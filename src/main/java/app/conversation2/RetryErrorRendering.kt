package app.conversation2

import android.content.Context
import android.view.ViewGroup
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.syvator.SyvaTorView

/**
 * Updates a retry-error rendering with the texts and theme color of its screen.
 * Kind 0 serves the conversation screen, any other kind the conversations list screen.
 */
class RetryErrorRendering(
    @JvmField val group: ViewGroup,
    @JvmField val kind: Int,
    @JvmField val context: Context,
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException unless kind 0 is paired with a
                // ConversationScreenView group; the same holds for every other kind with a
                // SyvaTorView.
                val view = group as ConversationScreenView
                val retryErrorRendering = input as vt.a_2
                val text = context.getString(rt.i_2.zuia_load_more_messages_failed_to_load)
                val builder = retryErrorRendering.a()
                val themeColor = view.a.y.a.j
                val retryText = context.getString(gs.f.zuia_conversation_message_label_tap_to_retry)
                // The failure text and the retry label go into one new state built from the screen
                // theme color, replacing the builder's previous state.
                builder.b = vt.b_2.a(view.a.y.a.j, themeColor, text, retryText)
                builder.a = androidx.lifecycle.n_2(view, 7)
                // Returns a new rendering built from the builder instead of changing the input.
                return vt.a_2(builder)
            }

            else -> {
                val view = group as SyvaTorView
                val retryErrorRendering = input as vt.a_2
                val text = context.getString(gs.f.zuia_conversations_list_tap_to_retry_message_label)
                val builder = retryErrorRendering.a()
                val themeColor = view.a.i.a.j
                val retryText = context.getString(gs.f.zuia_conversation_message_label_tap_to_retry)
                builder.b = vt.b_2.a(view.a.i.a.j, themeColor, text, retryText)
                builder.a = androidx.navigation.l_2(view, 7)
                return vt.a_2(builder)
            }
        }
    }
}
