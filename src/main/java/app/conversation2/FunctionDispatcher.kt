/*
 * Two-argument function whose result depends on kind. Kind 0 casts its arguments to the screen
 * store and a String id and returns StoreBinding(0, id, store). Any other kind only casts both
 * arguments to String and returns Unit.
 */
package app.conversation2

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

class FunctionDispatcher(
    val kind: Int
) : (Any?, Any?) -> Any {
    override fun invoke(first: Any?, second: Any?): Any {
        return when (kind) {
            0 -> {
                val store = first as ConversationScreenViewModel
                val conversationId = second as String
                StoreBinding(0, conversationId, store)
            }
            1 -> {
                // These casts fail for a null or non-String argument, so they act as type checks
                // even though the values are discarded.
                first as String
                second as String
                Unit
            }
            else -> {
                first as String
                second as String
                Unit
            }
        }
    }
}
