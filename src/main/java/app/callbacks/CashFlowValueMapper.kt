/*
 * Maps one untyped argument according to the branch fixed at construction. Branch 0 turns an Int
 * into an Observable that emits it after a delay chosen by the value, branch 1 reads a cash-flow
 * setting, and the later branches pull an amount, a label or a flag out of a PaymentSumpUp. Every
 * branch except 2 and 3 casts the argument, so passing the wrong type throws a ClassCastException.
 */
package app.callbacks

import app.cashflow.CashFlowMode
import app.payment2.ValueHolder
import app.payment.getPaymentTypeLabel
import app.payment.isDeferred
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.app.db.settings.entity.CashFlowSetting
import com.torvifen.cassanova.bl.payment.entity.Payment
import io.reactivex.rxjava3.core.Observable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Shared single-argument function: [branch] selects the mapping applied to the argument.
 */
class CashFlowValueMapper(
    @JvmField val branch: Int,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (branch) {
            0 -> {
                val value = o as Int
                // A value of 1 emits at once, 2 waits 500 ms, and any other value, such as 0 or 3,
                // waits 1000 ms.
                when (value) {
                    1 -> Observable.just(value)
                    2 -> Observable.just(value).delay(500L, TimeUnit.MILLISECONDS)
                    else -> Observable.just(value).delay(1000L, TimeUnit.MILLISECONDS)
                }
            }
            // A null setting value falls back to DISABLED, so this branch never returns null.
            1 -> (o as CashFlowSetting).value ?: CashFlowMode.DISABLED
            2 -> Unit
            3 -> o
            // True only when the holder carries a non-null value.
            4 -> (o as ValueHolder<*>).value != null
            5 -> {
                val totalAmount: BigDecimal = (o as PaymentSumpUp).totalAmount
                totalAmount
            }
            6 -> {
                val payment: Payment = (o as PaymentSumpUp).payment
                payment.getPaymentTypeLabel()
            }
            else -> {
                val payment: Payment = (o as PaymentSumpUp).payment
                payment.isDeferred
            }
        }
    }
}
