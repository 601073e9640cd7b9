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
import app.stepstate.StepState
import app.steputils.unwrap
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import java.util.concurrent.Callable

/**
 * Turns one step event into status emissions and a rebuilt steps list on the controller's
 * subjects.
 */
class ProcedureUpdateTask(
    val controller: BaseProcedureController<*>,
    val step: BaseStep,
    val error: StepError?,
    val extras: Bundle?
) : Callable<Unit> {
    
    override fun call() {
        // After a cancel clears the procedure, a queued update emits nothing.
        val procedure = controller.currentProcedure ?: return
        val statusSubject = controller.statusSubject
        
        // Observers see SETUP_FAILED and then IDLE, in that order, so the failure is followed by a
        // reset.
        if (step is BillValidationStep && step.state == StepState.FAILED) {
            statusSubject.b(
                ProcedureStatusInfo(
                    status = ProcedureState.SETUP_FAILED,
                    message = error?.message
                )
            )
            statusSubject.b(
                ProcedureStatusInfo(
                    status = ProcedureState.IDLE,
                    message = null
                )
            )
        }
        
        // A running BillValidationStep never emits STARTED; only the other steps do.
        if (step !is BillValidationStep && step.state == StepState.RUNNING) {
            statusSubject.b(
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
            statusSubject.b(
                ProcedureStatusInfo(
                    status = ProcedureState.FAILED,
                    message = message
                )
            )
        }
        
        // Devices are offered only for a choice: with zero or one device this stays null.
        val availablePaymentDevices = step
            ?.takeIf { it is AlroVioStep }
            ?.let { it as AlroVioStep }
            ?.paymentDevices
            ?.takeIf { it.size > 1 }
            ?.map { AlroVioItem(it) }
        
        // Set only when ARG_ASK_E_RECEIPT is present and true.
        val cachedResponseHolder = step
            ?.takeIf { it is ReceiptPrintStep }
            ?.takeIf {
                // Check if we should ask for electronic receipt
                extras?.containsKey("ReceiptPrintStep:ARG_ASK_E_RECEIPT") == true &&
                extras.getBoolean("ReceiptPrintStep:ARG_ASK_E_RECEIPT", false)
            }
            ?.let { CachedResponseHolder(email = extras?.getString("ReceiptPrintStep:ARG_CUSTOMER_EMAIL")) }
        
        val currentExternalPaymentData = step
            ?.takeIf { it is PaymentProcedure }
            ?.let { it as PaymentProcedure }
            ?.let { paymentProcedure ->
                val extPayment = (paymentProcedure.procedure as ExternalPaymentProcedure).externalPayment
                when (paymentProcedure.unwrap()) {
                    is EPProcessPaymentStep -> {
                        // While processing there is no QR or transaction id yet; the polling
                        // branch fills them, with the QR defaulting to "".
                        ExternalPaymentInput(
                            systemLabel = extPayment.customPayment?.paymentSystem ?: "",
                            qr = null,
                            transactionId = null
                        )
                    }
                    is EPPollingStep -> {
                        val step = paymentProcedure.unwrap() as EPPollingStep
                        ExternalPaymentInput(
                            systemLabel = extPayment.customPayment?.paymentSystem ?: "",
                            qr = step.info?.qr ?: "",
                            transactionId = step.info?.info
                        )
                    }
                    else -> null
                }
            }
        
        // This is non-null only for an EReceiptUrlStep.
        val receiptNote = step?.takeIf { it is EReceiptUrlStep }?.let { it as EReceiptUrlStep }?.stateMachine?.eReceiptUrl
        
        // Only the last entry carries the current step's error message and e-receipt URL
        val list = procedure.pendingListeners.mapIndexed { i, step ->
            if (i == procedure.pendingListeners.lastIndex) {
                DocumentSettingsState(
                    label = this.step.stepName,
                    state = this.step.state,
                    message = error?.let {
                        // This uses the same "info(details)" format as the FAILED status message.
                        error.message?.let { info ->
                            "$info${it.details?.let { details -> "($details)" } ?: ""}"
                        }
                    },
                    currentStep = this.step,
                    printerHandler = procedure.printerHandler,
                    availablePaymentDevices = availablePaymentDevices,
                    cachedResponseHolder = cachedResponseHolder,
                    currentExternalPaymentData = currentExternalPaymentData,
                    receiptNote = receiptNote
                )
            } else {
                // Earlier entries use their own step and state and carry no message.
                DocumentSettingsState(
                    label = step.stepName,
                    state = step.state,
                    message = null,
                    currentStep = step,
                    printerHandler = procedure.printerHandler,
                    availablePaymentDevices = availablePaymentDevices,
                    cachedResponseHolder = cachedResponseHolder,
                    currentExternalPaymentData = currentExternalPaymentData,
                    receiptNote = null
                )
            }
        }
        
        // The whole list is re-emitted on every event, not a delta.
        controller.stepsSubject.b(list)
    }
}
