/*
 * Callback that launches f with the action id and text in the scope controller.h, without waiting
 * for that work.
 */
package app.conversation2

import kotlinx.coroutines.launch
import zendesk.messaging.android.internal.conversationscreen.c
import zendesk.messaging.android.internal.conversationscreen.f

class QuickReplyHandler(
    val controller: c
) : (String, String) -> Unit {
    override fun invoke(actionId: String, text: String) {
        controller.h.launch(block = f(controller, actionId, text, null))
    }
}
