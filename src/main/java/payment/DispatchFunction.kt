/*
 * Wraps several one-argument operations behind one function value: the kind fixed at construction
 * picks the branch each invoke runs, and each branch casts its argument, so passing a mismatched
 * type throws ClassCastException.
 */
package payment

import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import kotlinx.serialization.json.JsonBuilder
import paymentutils.isTicket

/** Holds several single-argument lambdas; [kind] selects which one runs. */
class DispatchFunction(private val kind: Int) : (Any?) -> Any? {

    /**
     * Ignores the factory and always builds the kind 0 branch.
     */
    constructor(factory: HttpClientFactory) : this(0)

    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 5, negatives included, falls through to the last branch.
        return when (kind) {
            0 -> {
                val config = p1 as vg.p0_2.a_2
                val timeout: Long = 5000L
                // validates the timeout before it is stored
                vg.p0_2.a_2.a(timeout)
                config.a = timeout
                Unit
            }
            1 -> true
            2 -> p1
            3 -> (p1 as jd.p1_2).c != null
            4 -> isTicket((p1 as PaymentSumpUp).payment)
            5 -> (p1 as PaymentSumpUp).amount.negate()
            else -> {
                (p1 as JsonBuilder).c = true
                Unit
            }
        }
    }
}
