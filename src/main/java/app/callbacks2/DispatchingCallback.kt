package app.callbacks2

import app.callbacks.FlowSchedulers
import app.payment2.DispatchCallable
import app.payment2.PaymentResultDelivery
import app.ui.BillPaymentsReceiptFragment
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult

/**
 * Single-argument callback that picks its behaviour by [tag] and acts on [subject].
 */
class DispatchingCallback(
    val subject: Any?,
    val tag: Int,
) : Function1<Any?, Any?> {
    /**
     * Tag 2 (a payment terminal's answer, handed to the procedure that waits for it) and tag 3
     * (BillPaymentsReceiptFragment's camera dialog: the scanned lottery code) are the tags files
     * construct; the others are kept out in DispatchingCallbackUncalledCases.kt.
     */
    override fun invoke(p1: Any?): Any? {
        return when (tag) {
            2 -> {
                val thisRef = subject as ReceiptProcedureDialog2
                val newValue = p1 as AlroVioResult
                val billViewModel = thisRef.billViewModel
                val receiptProcedureMachine = billViewModel.receiptProcedureMachine
                // The result goes to the receipt procedure machine only while it waits for the
                // customer; otherwise it goes to the invoice procedure machine.
                val single = when {
                    receiptProcedureMachine.isWaitingForCustomer -> {
                        io.reactivex.rxjava3.core.Observable.fromCallable(
                            DispatchCallable(
                                1,
                                receiptProcedureMachine, newValue
                            )
                        )
                    }

                    else -> {
                        io.reactivex.rxjava3.core.Observable.fromCallable(
                            PaymentResultDelivery(
                                billViewModel.invoiceProcedureMachine,
                                newValue
                            )
                        )
                    }
                }
                androidx.compose.animation.b_2.subscribeOnIo(FlowSchedulers.Companion, single)
            }

            3 -> {
                val thisRef = subject as BillPaymentsReceiptFragment
                val newValue = p1 as String
                thisRef.binding.lotteryCode.setText(newValue)
            }

            else -> throw IllegalArgumentException("no tag " + tag)
        }
    }
}
