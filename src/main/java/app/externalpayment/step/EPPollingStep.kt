/*
 * Polls the payment service for the outcome of an external payment until it is no longer pending.
 * execute sends a GetPaymentsRequest built from the procedure's merchant id and polling token, and
 * onStepResult routes the reply: errors and successes end the step, while a pending reply stores
 * its retry timeout and calls reset, which runs execute again after that wait. When built with
 * PollingStepInfo holding a QR code, reset also shows the code on the customer display.
 */
package app.externalpayment.step

import android.content.Context
import app.customerdisplay.CDFeatureType as FeatureType
import app.procedure.BaseProcedure
import app.procedure.BaseStep
import app.procedure.StepCallback
import app.procedure.StepNavigator
import app.res.StringIds
import com.torvifen.cassanova.manager.CustomerDisplaySingleton
import com.torvifen.cassanova.manager.ShowQrJob
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import payments.model.PaymentResult
import payments.model.GetPaymentsRequest
import transport.RequestHandler

class EPPollingStep(
    pollingStepInfo: PollingStepInfo?,
    procedure: BaseProcedure,
    context: Context,
) : BaseStep(procedure, context), StepCallback {

    /**
     * Milliseconds execute waits before its request: 0 on the first poll, then the last pending
     * reply's retryTimeout.
     */
    private var pollingDelay = 0
    val pollingStepInfo: PollingStepInfo?

    init {
        this.pollingStepInfo = pollingStepInfo
    }

    override fun execute(): Any {
        val externalProcedure = stateMachine.let{ it as ExternalPaymentProcedure }
        val request = GetPaymentsRequest(externalProcedure.merchantId, externalProcedure.pollingToken)
        return runBlocking {
            if(pollingDelay > 0)
                delay(pollingDelay.toLong())
            val handler = externalProcedure.lazyService.value.let{ it as RequestHandler }
            handler.handleRequest(request)
        }
    }

    override fun onStepResult(result: Any?) {
        val paymentResult = result.let{ it as PaymentResult }
        if(paymentResult is PaymentResult.ErrorResult) {
            CustomerDisplaySingleton.hide(FeatureType.QR)
            val message = paymentResult.message
            val error = StepErrorImpl(message, null)
            dispatchError(error)
            return
        }
        if(paymentResult is PaymentResult.PendingResult) {
            // For example, a retryTimeout of 2000 makes the next execute wait 2000 ms before
            // asking again.
            pollingDelay = paymentResult.retryTimeout
            reset()
            return
        }
        if(paymentResult is PaymentResult.SuccessResult) {
            CustomerDisplaySingleton.hide(FeatureType.QR)
            val externalProcedure = stateMachine.let{ it as ExternalPaymentProcedure }
            val payments = paymentResult.payments
            // Found payments are appended to the procedure's shared collectedItems, the same list
            // EPProcessPaymentStep fills on an immediate success.
            externalProcedure.collectedItems.addAll(payments)
            dispatchNext(null)
            return
        }
        throw NoWhenBranchMatchedException()
    }

    /** The step dispatches its own next step from its result. */
    override fun getNext(): BaseStep? = null

    override fun getStepName(): String =
        context.getString(StringIds.procedure_step_ep_get_result)

    /**
     * Because every pending reply calls reset, the state save and the QR display run again on each
     * poll, not only the first.
     */
    override fun reset() {
        started = false
        start()
        val stepInfo = pollingStepInfo
        if(stepInfo != null) {
            stateMachine.saveState(null)
            val externalProcedure = stateMachine.let{ it as ExternalPaymentProcedure }
            val qr = stepInfo.qr
            if(qr != null) {
                val info = stepInfo.info
                val infoText = info ?: ""
                val payment = externalProcedure.externalPayment
                val customPayment = payment.customPayment
                val paymentSystem = customPayment?.paymentSystem
                val scope = CustomerDisplaySingleton.scope
                // An absent payment system or info text becomes an empty string.
                val showQrJob = ShowQrJob(screenId = paymentSystem ?: "", qrCode = qr, message = infoText)
                scope.launch { showQrJob.run() }
            }
        }
        StepNavigator.execute(this)
    }
}
