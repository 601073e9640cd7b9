/*
 * Suspend block for launching in a coroutine scope. It calls remove on c_3.a with the id returned
 * by store.c().
 */
package app.conversation2

import kotlinx.coroutines.CoroutineScope
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

class ClearNewMessagesDividerJob(
    val store: ConversationScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val handler = store.c_3
        val conversationId = store.c()
        handler.a.remove(conversationId)
    }
}
