/*
 * Holds the totals, change, payment methods and bill of a payment state. Equality compares the
 * amounts, display texts and methods but not the bill.
 */
package app.billing

import com.torvifen.cassanova.bl.bill.entity.Bill
import java.math.BigDecimal

data class PaymentsUiState(
    val total: BigDecimal,
    val totalDisplay: String,
    val change: BigDecimal,
    val changeDisplay: String,
    val paymentMethods: List<PaymentMethod>,
    val bill: Bill?
) {
    // The bill takes no part in equality or hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != PaymentsUiState::class.java) return false
        other as PaymentsUiState
        if (other.total == total && other.totalDisplay == totalDisplay &&
            other.change == change && other.changeDisplay == changeDisplay &&
            other.paymentMethods.size == paymentMethods.size
        ) {
            // After the size check, comparing pairs in order matches list equality under
            // PaymentMethod's equals.
            return paymentMethods.asSequence()
                .zip(other.paymentMethods.asSequence())
                .all { (mine, theirs) -> mine == theirs }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + total.hashCode()
        result = 31 * result + totalDisplay.hashCode()
        result = 31 * result + change.hashCode()
        result = 31 * result + changeDisplay.hashCode()
        // List hashCode combines each PaymentMethod hashCode, which stays consistent with the
        // equality above.
        result = 31 * result + paymentMethods.hashCode()
        return result
    }
}
