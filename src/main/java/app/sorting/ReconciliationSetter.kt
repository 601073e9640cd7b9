/*
 * Callable setter that stores a BigDecimal into one of two reconciliation amounts, picked by kind.
 */
package app.sorting

import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import java.math.BigDecimal

internal class ReconciliationSetter(
    val reconciliation: ReconciliationImpl,
    val kind: Int
) : Function1<BigDecimal, Unit> {
    override fun invoke(value: BigDecimal) {
        // Kind 0 sets the tickets amount; every other kind sets the discount-on-payment amount.
        when(kind) {
            0 -> reconciliation.originalTicketsAmount = value
            else -> reconciliation.originalDiscountOnPaymentAmount = value

        }
    }
}
