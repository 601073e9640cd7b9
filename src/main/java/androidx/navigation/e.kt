/*
 * Dispatches a single-argument call to one of several bodies chosen by the integer a fixed at
 * construction; each body casts its argument to the type it expects, then forwards it to a helper,
 * reads a field, returns it, or sets a flag on it.
 */
package androidx.navigation

import android.content.Context
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import conversation.Conversation
import paymentutils.isTicket

// Several single-argument functions in one class; [a] picks the body that runs.
class e(
    @JvmField val a: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A cast that doesn't match the argument's runtime type throws ClassCastException; any a
        // outside 0..8 falls to the last branch.
        return when (this.a) {
            0 -> NavController.a(p1 as Context)
            1 -> Navigator.a(p1 as NavOptionsBuilder)
            2 -> androidx.navigation.internal.NavControllerImpl.l(p1 as NavOptionsBuilder)
            // The cast to Long? lets a null argument pass through to the helper.
            3 -> androidx.work.impl.utils.PreferenceUtils.a(p1 as Long?)
            4 -> p1 as List<*>
            5 -> (p1 as PaymentSumpUp).totalAmount
            6 -> isTicket(
                payment = (p1 as PaymentSumpUp).payment,
            )
            7 -> p1
            8 -> (p1 as Conversation.ConversationItem).run {
                Unit
            }
            else -> (p1 as tn.g).run {
                // Sets l on the argument itself, so the caller's object is changed.
                l = true
                Unit
            }
        }
    }
}
