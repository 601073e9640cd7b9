/*
 * Suspend block that collects the flow store.h.f and hands each channel event to a
 * ChannelEventCollector bound to the same store. It stays suspended for as long as that flow keeps
 * emitting.
 */
package app.conversation2

import kotlinx.coroutines.CoroutineScope
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

class CollectChannelEventsJob(
    val store: ConversationScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.h.f.collect(ChannelEventCollector(store))
    }
}
