/*
 * Suspend block that collects store.w with a MessagesShownCollector for the same store. Each
 * emitted screen state therefore rewrites the shown-message list held in store.t.
 */
package app.conversation2

import kotlinx.coroutines.CoroutineScope
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

class CollectMessagesShownJob(
    val store: ConversationScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val messagesShown = store.w
        messagesShown.collect(MessagesShownCollector(store))
    }
}
