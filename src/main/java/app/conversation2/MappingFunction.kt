/*
 * Single-argument function whose mapping is chosen by kind. 0 wraps the store via
 * androidx.navigation.d with 4; 2 and any kind above 4 return the cast argument. 3 returns
 * totalAmount, and 1 and 4 only cast and return Unit.
 */
package app.conversation2

import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp
import quickreply.QuickReplyRendering
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

class MappingFunction(
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> androidx.navigation.d(value as ConversationScreenViewModel, 4)
            1 -> {
                value as zendesk.ui.android.conversation.form.c.b_2
                Unit
            }
            2 -> value as QuickReplyRendering
            // The only branch that reads a property instead of returning the argument or Unit.
            3 -> (value as DepartmentSumpUp).totalAmount
            4 -> {
                value as String
                Unit
            }
            else -> value as zendesk.ui.android.common.connectionbanner.a_2
        }
    }
}
