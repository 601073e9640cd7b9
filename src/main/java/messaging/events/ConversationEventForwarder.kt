/*
 * Forwards three event subtypes to the dispatcher's a handler, each wrapped in a value built
 * through b_2. Every other subtype is dropped without a call.
 */
package messaging.events

import tp.a_2
import tp.b_2
import tq.e
import tq.f
import zendesk.messaging.android.internal.events.MessagingEventDispatcher

class ConversationEventForwarder(
    val dispatcher: MessagingEventDispatcher
) : f {
    override fun a(lorlaVexEvent: e) {
        // The handler is read once, then invoked at most once per event.
        val handler = dispatcher.a
        when (lorlaVexEvent) {
            is e.b_2 -> handler.invoke(b_2.b_3(a_2.valueOf(lorlaVexEvent.a.name)))
            is e.u_2 -> handler.invoke(b_2.h_2(lorlaVexEvent.a))
            is e.d -> handler.invoke(b_2.c(lorlaVexEvent.a.a))
            else -> Unit
        }
    }
}
