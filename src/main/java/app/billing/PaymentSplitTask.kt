/*
 * Applies a requested amount to one payment method and republishes the payments state with the
 * other methods rebalanced. It reads the current state from the view model's subject and
 * recomputes the amounts. It labels each positive amount with the currency symbol and emits a new
 * PaymentsUiState with the change owed and the methods sorted by type. It does nothing when the
 * subject is empty or no method has the given id.
 */
package app.billing

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel
import payment.PaymentType
import app.bill.totals.BillingUtils
import java.math.BigDecimal
import java.util.concurrent.Callable

class PaymentSplitTask(
    private val viewModel: BillPaymentsViewModel,
    private val paymentId: String,
    private val requestedAmount: BigDecimal
) : Callable<Unit> {

    override fun call() {
        val stateHolder = viewModel.paymentsSubject
        val formatter = viewModel.currencyManager
        val ctx = viewModel.application
        val state = stateHolder.value ?: return
        val methods = state.paymentMethods
        val total = state.total

        val selected = methods.find { it.paymentId() == paymentId } ?: return
        // Cash, and custom payments that allow change, may exceed the total; other methods are
        // capped at it. For example, a total of 100 and a request of 130 gives 100 on a card.
        val isCash = selected.type == PaymentType.CASH ||
                (selected.type == PaymentType.CUSTOM && selected.customPayment?.changeEnabled == true)
        val amount = if (isCash) requestedAmount else requestedAmount.min(total)

        val updated: ArrayList<PaymentMethod> =
            if (selected.type != PaymentType.CASH) {
                val id = selected.paymentId()
                val index = methods.indexOfFirst { it.paymentId() == id }
                val raw = methods.mapIndexed { idx, pm ->
                    if (index == idx) pm.copyWith(amount) else pm
                }
                val nonCash = raw.filter { it.type != PaymentType.CASH }
                val sum = nonCash.fold(BigDecimal.ZERO) { acc, pm -> acc + (pm.amount ?: BigDecimal.ZERO) }
                // Any excess over the total is taken from the other non-cash methods, largest first.
                val reduced = if (sum > total) {
                    // Example: total 100, card A set to 70, card B at 50. The sum is 120 and the
                    // overflow 20, so B drops to 30. The selected method and cash are never
                    // reduced.
                    var overflow = sum - total
                    raw.sortedByDescending { it.amount }
                        .map { pm ->
                            if (pm.paymentId() == id || pm.type == PaymentType.CASH) pm
                            else if (overflow > BigDecimal.ZERO) {
                                val value = pm.amount ?: BigDecimal.ZERO
                                if (value > overflow) {
                                    val remainder = value - overflow
                                    overflow = BigDecimal.ZERO
                                    pm.copyWith(remainder)
                                } else {
                                    overflow -= value
                                    pm.copyWith(BigDecimal.ZERO)
                                }
                            } else pm
                        }
                } else raw
                // Cash covers whatever the other methods leave open.
                ArrayList(reduced.map { pm ->
                    if (pm.type == PaymentType.CASH) {
                        val others = nonCash.fold(BigDecimal.ZERO) { acc, x -> acc + (x.amount ?: BigDecimal.ZERO) }
                        // Cash gets the total minus the non-cash amounts summed in nonCash,
                        // floored at zero.
                        pm.copyWith((total - others).max(BigDecimal.ZERO))
                    } else pm
                })
            } else {
                val tail = methods.filter { it.type != PaymentType.CASH }
                val existing = tail.fold(BigDecimal.ZERO) { acc, pm -> acc + (pm.amount ?: BigDecimal.ZERO) }
                ArrayList(methods.map { pm ->
                    if (pm.type == PaymentType.CASH) {
                        val remaining = total - existing
                        // Cash keeps at least what is still open. With total 100 and non-cash 30,
                        // a request of 50 gives 70, and a request of 90 gives 90 with change 20.
                        val value = if (remaining.max(BigDecimal.ZERO) > amount) {
                            (total - existing).max(BigDecimal.ZERO)
                        } else amount
                        pm.copyWith(value)
                    } else pm
                })
            }

        val labeled = updated.map { pm ->
            val value = pm.amount?.takeIf { it > BigDecimal.ZERO }
            pm.copyWith(
                value,
                value?.let {
                    ctx.getString(
                        R.string.common_amount,
                        BillingUtils.formatAmount(it),
                        formatter.getCurrencySymbol()
                    )
                }
            )
        }

        val paid = labeled.filter { it.amount != null }
            .fold(BigDecimal.ZERO) { acc, pm -> acc + (pm.amount ?: BigDecimal.ZERO) }
        // Change is reported only when the selected method is cash-like.
        val extra = if (isCash) maxOf(BigDecimal.ZERO, paid - total) else BigDecimal.ZERO

        stateHolder.onNext(
            PaymentsUiState(
                total = total,
                totalDisplay = state.totalDisplay,
                change = extra,
                changeDisplay = ctx.getString(
                    R.string.common_amount,
                    BillingUtils.formatAmount(extra),
                    formatter.getCurrencySymbol()
                ),
                paymentMethods = labeled.sortedWith { first, second -> first.type.compareTo(second.type) },
                bill = state.bill
            )
        )
    }
}
