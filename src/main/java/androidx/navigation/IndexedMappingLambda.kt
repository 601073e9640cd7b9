/*
 * Gathers unrelated one-argument callbacks behind one Function1 and picks the branch by the index
 * given at construction. Most branches only check the argument's type and return Unit or a fixed
 * string, so the cast is their only effect and a wrongly typed argument throws.
 */
package androidx.navigation

import android.view.View
import app.procedure.PaxPayDeskStep
import scopes.ConfigScope

/** Single-argument function whose behaviour is selected by [index]. */
class IndexedMappingLambda(@JvmField val index: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any {
        when(index) {
            0 -> return Navigation.b(arg as View)

            1 -> {
                arg as zendesk.ui.android.conversation.conversationextension.conversationextensionheader.b_2.a_2
                return Unit
            }

            2 -> {
                arg as String
                return Unit
            }
            3 -> {
                arg as PaxPayDeskStep.TransactionResult
                return Unit
            }

            4 -> {
                arg as String
                return "+"
            }

            5 -> return (arg as Sequence<*>).iterator()
            6 -> {
                arg as ConfigScope
                return Unit
            }
            else -> return arg as zendesk.ui.android.common.buttonbanner.ButtonBannerRendering
        }
    }
}
