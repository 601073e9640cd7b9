/*
 * Turns one step event into updates on the controller's two subjects: status changes on
 * statusSubject and a rebuilt step list on stepsSubject. It returns without publishing anything
 * when the controller has no current procedure. Which statuses it sends depends on whether the
 * step is a BillValidationStep and on its state. The list has one PrinterSettings row per entry of
 * the procedure's pendingListeners, and the extra data taken from the reported step is shared by
 * every row.
 */
package app.payment2

import android.os.Bundle
import app.bill.steps.ReceiptPrintStep
import app.externalpayment.step.EPPollingStep
import app.externalpayment.step.EPProcessPaymentStep
import app.externalpayment.step.ExternalPaymentProcedure
import app.procedure.BaseStep
import app.procedure.BillValidationStep
import app.procedure.EReceiptUrlStep
import app.procedure.AlroVioStep
import app.procedure.PaymentProcedure
import app.procedure.StepState
import app.procedure.unwrap
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import java.util.concurrent.Callable

class ProcedureUpdateTask(
    val controller: BaseProcedureController<*>,
    val step: BaseStep,
    val error: StepError?,
    val extras: Bundle?
) : Callable<Unit> {
    
    override fun call() {
        val procedure = controller.currentProcedure ?: return
        val statusSubject = controller.statusSubject
        
        // A failed bill validation sends SETUP_FAILED with the error message and then IDLE right
        // away, so later subscribers see only IDLE.
        if (step is BillValidationStep && step.state == StepState.FAILED) {
            statusSubject.onNext(
                ProcedureStatusInfo(
                    status = ProcedureState.SETUP_FAILED,
                    message = error?.message
                )
            )
            statusSubject.onNext(
                ProcedureStatusInfo(
                    status = ProcedureState.IDLE,
                    message = null
                )
            )
        }
        
        // Every other step that enters RUNNING sends STARTED again, once per step.
        if (step !is BillValidationStep && step.state == StepState.RUNNING) {
            statusSubject.onNext(
                ProcedureStatusInfo(
                    status = ProcedureState.STARTED,
                    message = null
                )
            )
        }
        
        if (step !is BillValidationStep && step.state == StepState.FAILED) {
            // The message is null unless the error message is set, and details are added in parentheses,
            // e.g. message "Declined" with details "05" gives "Declined(05)".
            val message = error?.takeIf { it.message != null }?.let {
                "${it.message}${it.details?.let { details -> "($details)" } ?: ""}"
            }
            statusSubject.onNext(
                ProcedureStatusInfo(
                    status = ProcedureState.FAILED,
                    message = message
                )
            )
        }
        
        // A device list is built only for an AlroVioStep with more than one device; with zero or
        // one device it stays null.
        val availablePaymentDevices = step
            ?.takeIf { it is AlroVioStep }
            ?.let { it as AlroVioStep }
            ?.paymentDevices
            ?.takeIf { it.size > 1 }
            ?.map { AlroVioItem(it) }
        
        // Built only for a ReceiptPrintStep whose extras set the e-receipt flag to true; the key
        // is the customer email from the extras and may be null.
        val cachedResponseHolder = step
            ?.takeIf { it is ReceiptPrintStep }
            ?.takeIf {
                // Check if we should ask for electronic receipt
                extras?.containsKey("ReceiptPrintStep:ARG_ASK_E_RECEIPT") == true &&
                extras.getBoolean("ReceiptPrintStep:ARG_ASK_E_RECEIPT", false)
            }
            ?.let { CachedResponseHolder(key = extras?.getString("ReceiptPrintStep:ARG_CUSTOMER_EMAIL")) }
        
        // Only a PaymentProcedure whose inner procedure is an ExternalPaymentProcedure gives data.
        // The unwrapped step decides the shape: the process step has no qr or info, and the
        // polling step has a qr (empty when there is no polling info) plus info. A missing
        // paymentSystem becomes an empty string, and any other step gives null.
        val currentExternalPaymentData = step
            ?.takeIf { it is PaymentProcedure }
            ?.let { it as PaymentProcedure }
            ?.let { paymentProcedure ->
                val extPayment = (paymentProcedure.innerProcedure as? ExternalPaymentProcedure)?.externalPayment ?: return@let null
                when (paymentProcedure.unwrap()) {
                    is EPProcessPaymentStep -> {
                        ExternalPaymentInput(
                            paymentSystem = extPayment.customPayment?.paymentSystem ?: "",
                            qr = null,
                            info = null
                        )
                    }
                    is EPPollingStep -> {
                        val step = paymentProcedure.unwrap() as EPPollingStep
                        ExternalPaymentInput(
                            paymentSystem = extPayment.customPayment?.paymentSystem ?: "",
                            qr = step.pollingStepInfo?.qr ?: "",
                            info = step.pollingStepInfo?.info
                        )
                    }
                    else -> null
                }
            }
        
        // The receipt note comes only from an EReceiptUrlStep's state machine and is null for
        // every other step.
        val receiptNote = step?.takeIf { it is EReceiptUrlStep }?.let { it as EReceiptUrlStep }?.stateMachine?.receiptNote
        
        // Only the last entry carries the current step's error message and e-receipt URL
        val list = procedure.pendingListeners.mapIndexed { i, step ->
            if (i == procedure.pendingListeners.lastIndex) {
                // The last row uses this.step, the reported step, and not the lambda's own step.
                // With three pending listeners, rows 0 and 1 describe their own steps and row 2
                // describes the reported step.
                PrinterSettings(
                    this.step.stepName,
                    this.step.state,
                    error?.let {
                        // Same format as the FAILED message: "Declined" with details "05" gives
                        // "Declined(05)". The result is null when the error or its message is
                        // null.
                        error.message?.let { info ->
                            "$info${it.details?.let { details -> "($details)" } ?: ""}"
                        }
                    },
                    this.step,
                    procedure.printerHandler,
                    availablePaymentDevices,
                    cachedResponseHolder,
                    currentExternalPaymentData,
                    receiptNote
                )
            } else {
                // Earlier rows get no error text and no receipt note, but the device list, receipt
                // holder and external payment data are repeated on each of them.
                PrinterSettings(
                    step.stepName,
                    step.state,
                    null,
                    step,
                    procedure.printerHandler,
                    availablePaymentDevices,
                    cachedResponseHolder,
                    currentExternalPaymentData,
                    null
                )
            }
        }
        
        // The whole list is replaced on every event, and onCancel later reads its size.
        controller.stepsSubject.onNext(list)
    }
}
