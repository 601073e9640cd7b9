package app.ui

import android.view.View
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment
import com.torvifen.cassanova.lite.ui.dialog.CameraDialog
import app.payment2.PrinterSettings
import procedure.PaymentProcedure
import procedure.PrintPaymentReceiptStep
import step.StepState
import app.procedure.SubProcedureStep

// Kinds R8 merged into SwitchClickListener besides kind 0 (BillPaymentsReceiptFragment's tax code scan): the card
// reader SDK's success screen and payment-procedure steps that no file constructs. Kept out of the build.
class SwitchClickListenerUncalledCases(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * Kind 0 opens the camera dialog and kind 1 delegates to the fragment. Any other kind advances
     * the payment procedure.
     */
    override fun onClick(it: View) {
        when (kind) {
            1 -> {
                TxSuccessFragment.e(target as TxSuccessFragment, it)
            }
            else -> {
                val paymentProcedure = (target as PrinterSettings).connector as PaymentProcedure
                // Only a sub-procedure step or a receipt-print step is advanced. With any other
                // current step the click has no effect.
                when ((paymentProcedure.stepState() as StepState).currentStep()) {
                    is SubProcedureStep -> {
                        paymentProcedure.moveTo(paymentProcedure.nextStep())
                    }
                    is PrintPaymentReceiptStep -> {
                        // The current step is read again to reach its payment. Receipts that match
                        // the filter are removed before the step moves on.
                        val step = (paymentProcedure.stepState() as StepState).currentStep() as PrintPaymentReceiptStep
                        step.payment.paymentReceipts.removeAll(SwitchLambda(step, 14))
                        step.moveTo(step.nextStep())
                    }
                    else -> Unit
                }
            }
        }
    }
}
