/*
 * Decides on reset whether the bill's card payment goes through a payment device. It skips to the
 * next step in four cases: the bill is prepaid, it has no cash-card or credit-card payment, its
 * amount is zero, or no device has a live mapping for that payment type. With several matching
 * devices it starts and saves the state machine state. With exactly one it calls onPaymentDone
 * directly. The step name adds the inner payment procedure's current step name on a new line while
 * that name is non-empty and this step is not finished.
 */
package app.procedure

import android.content.Context
import app.payment.ReceiptHelper.isPrepaid
import app.payment.procedure.PaymentProcedure
import com.torvifen.cassanova.storage.StorageHandle
import payment.PaymentType
import app.res.R
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap
import com.torvifen.cassanova.bl.payment.entity.Payment
import java.math.BigDecimal

abstract class AlroVioStep(baseProcedure: BaseProcedure, context: Context) : PaymentStep(baseProcedure, context) {

    lateinit var payment: Payment

    val paymentDevices: ArrayList<AlroVio> = ArrayList()

    final override fun reset() {
        super.reset()

        // Cleared first so devices matched in an earlier reset are not counted again.
        paymentDevices.clear()

        val currentBill = bill
        if (isPrepaid(currentBill)) {
            dispatchNext(next)

            return
        }

        // Only the first card payment is used, so a bill with both kinds takes whichever comes
        // first in the list.
        val payment = currentBill.payments.firstOrNull {
            it.paymentType === PaymentType.CASHCARD || it.paymentType === PaymentType.CREDITCARD
        }

        if (payment == null) {
            dispatchNext(next)
            return
        }

        this.payment = payment
        (StorageHandle.getPaymentDevices(null).records as Collection<AlroVio>).forEach { alroVio: AlroVio ->
            alroVio.alroVioMap?.let { alroVioMapList: List<AlroVioMap> ->
                val alroVioMaps = alroVioMapList.filter { it.live }
                if (alroVioMaps.isNotEmpty()) {
                    for (alroVioMap in alroVioMaps) {
                        if (alroVioMap.paymentType.compareTo(payment.paymentType) == 0) {
                            paymentDevices.add(alroVio)
                            // Stops after the first matching map, so each device is added at most
                            // once.
                            break
                        }
                    }
                }
            }
        }

        if (this.payment.amount.compareTo(BigDecimal.ZERO) == 0) {
            dispatchNext(next)
            return
        }

        if (paymentDevices.isEmpty()) {
            dispatchNext(next)
            return
        }

        if (paymentDevices.size > 1) {
            start()
            stateMachine.saveState(null)
            return
        }

        onPaymentDone(payment, paymentDevices[0])
    }

    final override fun getStepName(): String {
        val sb = StringBuilder()
        sb.append(context.getString(R.string.procedure_step_pay_atm_or_card))
        sb.append(
                if (((this.innerProcedure as PaymentProcedure).getCurrentStepOrNull() == null || (this.innerProcedure as PaymentProcedure).getCurrentStepOrNull()!!.getStepName().isEmpty() || this.state === StepState.FINISH)) ""
                else {
                    "\n${(this.innerProcedure as PaymentProcedure).getCurrentStepOrNull()?.getStepName()}"
                }
        )
        return sb.toString()
    }
}
