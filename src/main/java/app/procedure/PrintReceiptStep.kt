/*
 * Prints one payment receipt per pass: reset takes the first receipt from getReceipts, and execute
 * sends it to the state machine's printer. On success onStepResult removes matching entries from
 * the processed payments and moves on; otherwise it reports the error.
 */
package app.procedure

import android.content.Context
import app.printing2.PrinterException
import app.payment.procedure.ProcessedPayment
import app.res.R
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl

abstract class PrintReceiptStep(procedure: BaseProcedure, context: Context) : BaseStep(procedure, context), StepCallback {

    lateinit var currentPaymentReceipt: ProcessedPayment

    final override fun getStepName(): String {
        return context.getString(R.string.procedure_step_print_payment_receipt)
    }

    final override fun reset() {
        started = false
        // With no receipts left the step passes straight to the next one.
        val paymentReceipt: ProcessedPayment? = getReceipts().firstOrNull()
        if (paymentReceipt != null) {
            currentPaymentReceipt = paymentReceipt
            start()
            StepNavigator.execute(this)
        } else {
            dispatchNext(next)
        }
    }

    abstract fun getReceipts(): ArrayList<ProcessedPayment>

    final override fun execute(): Any? {
        val printer = stateMachine.printerHandler!!
        val receipt: String = currentPaymentReceipt.receipt
        try {
            printer.openDocument()
            printer.printPaymentReceipt(receipt)
            printer.finishDocument(true)
            printer.closeDocument()
        } catch (e: PrinterException) {
            // Aborts the open document so the printer is not left mid-receipt; other exception
            // types are not caught here.
            printer.abortDocument()
            return StepErrorImpl().apply {
                message = context.getString(R.string.info_dialog_msg_printer_card_command_fail)
            }
        }
        return null
    }

    final override fun onStepResult(result: Any?) {
        (result as StepError?).let {
            if (it == null) {
                // Removes every entry equal to the printed receipt, so duplicates go too.
                stateMachine.processedPayments.removeAll { paymentReceipt -> paymentReceipt == currentPaymentReceipt }
                dispatchNext(next)
            } else {
                dispatchError(it)
            }
        }
    }
}
