/*
 * Builds a value from one argument by the branch fixed at construction. It can wrap the argument
 * in a ValueHolder, bind it into a StoreBoundCallback, or read a payment's fidelity-card flag,
 * while branches 1, 2 and 4 return Unit.
 */
package app.callbacks

import app.callbacks2.StoreBoundCallback
import app.payment2.ValueHolder
import app.payment.isFidelityCard
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.bl.payment.entity.Payment

/**
 * Shared single-argument function: [branch] selects what is built from the argument.
 */
class ValueFactory(
    @JvmField val branch: Int,
) : (Any?) -> Any? {

    override operator fun invoke(o: Any?): Any? {
        return when (branch) {
            0 -> ValueHolder(o)
            // Clears the tax's nature on the passed object itself; the caller gets only Unit back.
            1 -> {
                (o as Tax).setNature(null)
                Unit
            }
            2 -> Unit
            3 -> StoreBoundCallback(o as zendesk.messaging.android.internal.conversationscreen.k, 14)
            4 -> Unit
            else -> {
                val payment: Payment = (o as PaymentSumpUp).payment
                payment.isFidelityCard
            }
        }
    }
}
