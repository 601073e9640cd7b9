/*
 * Factory function that builds androidx.navigation.g from the constant 2, the conversation id and
 * the store, in that order.
 */
package app.conversation2

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

class StoreFactory : (ConversationScreenViewModel, String) -> androidx.navigation.g {
    override fun invoke(store: ConversationScreenViewModel, conversationId: String): androidx.navigation.g {
        return androidx.navigation.g(2, conversationId, store)
    }
}
