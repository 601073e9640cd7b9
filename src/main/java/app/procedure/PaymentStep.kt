/*
 * Runs a PaymentProcedure as the inner procedure of one step in the outer bill procedure.
 * onPaymentDone loads the payment and device into it, starts this step and calls process.
 * SubProcedure failures are parked in pendingError while the inner flow continues. onFinish then
 * either fails the outer state machine with that error or hands the payment receipts to its
 * processedPayments.
 */
package app.procedure

import android.content.Context

import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.bl.payment.entity.Payment
import com.torvifen.cassanova.procedure.statemachine.entity.StepError

import app.payment.procedure.PaymentProcedure
import app.payment.procedure.SubProcedure

abstract class PaymentStep(outerProcedure: BaseProcedure, context: Context) : SubProcedureStep<BillProcedure>(outerProcedure, context) {

    var pendingError: PaymentError? = null

    /**
     * A SubProcedure failure is recorded, overwriting any earlier one, and that child moves to its
     * next step; a failure from any other child fails the outer state machine at once.
     */
    final override fun onStepFailure(child: BaseStep, error: StepError) {
        if (child is SubProcedure<*>) {
            pendingError = PaymentError(child, error)
            val subProc = child as SubProcedure<*>
            subProc.dispatchNext(subProc.next)
        } else {
            stateMachine.failWith(error)
        }
    }

    override fun reset() {
        super.reset()
        pendingError = null
    }

    final override fun onFinish() {
        val err = this.pendingError
        val mainProc = stateMachine
        if (err != null) {
            (innerProcedure as PaymentProcedure).failedStep = err.step
            mainProc.failWith(err.error)
            return
        }
        mainProc.processedPayments.addAll((innerProcedure as PaymentProcedure).paymentReceipts)
        dispatchNext(next)
    }

    /**
     * A running SubProcedure is handled by resetting this step, which clears pendingError; a
     * running PrintReceiptStep is stopped; otherwise nothing happens.
     */
    final override fun stop() {
        if ((innerProcedure as PaymentProcedure).getCurrentSubProcedure() is SubProcedure<*>) {
            reset()
            return
        }
        if ((innerProcedure as PaymentProcedure).getCurrentSubProcedure() is PrintReceiptStep) {
            val subProc = (innerProcedure as PaymentProcedure).getCurrentSubProcedure()
            subProc?.stop()
        }
    }

    final override fun createInnerProcedure(): BillProcedure {
        val parentProc = stateMachine
        val paymentProcedure = PaymentProcedure(this.context, parentProc.bill)
        paymentProcedure.printerHandler = parentProc.printerHandler
        paymentProcedure.printerName = parentProc.printerName
        paymentProcedure.printerSetting = parentProc.printerSetting
        return paymentProcedure
    }

    fun onPaymentDone(payment: Payment, alroVio: AlroVio) {
        pendingError = null
        (innerProcedure as PaymentProcedure).payment = payment
        (innerProcedure as PaymentProcedure).alroVio = alroVio
        this.start()
        (innerProcedure as PaymentProcedure).process()
    }
}
