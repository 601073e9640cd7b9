/*
 * Opening step of an external payment: it sends a ProcessPaymentRequest for the procedure's
 * payment and picks the next step from the reply. Success stores the returned payments and
 * finishes. ContinueWithAlroVio and ContinueWithQr keep the reply metadata as the polling token
 * and move to EPAlroVioStep or to an EPPollingStep carrying the QR and info. Error dispatches a
 * step error. reset marks the step as not started again and runs it through StepNavigator.
 */
package app.externalpayment.step

import android.content.Context
import app.procedure.BaseProcedure
import app.procedure.BaseStep
import app.procedure.StepCallback
import app.procedure.StepNavigator
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl
import kotlinx.coroutines.runBlocking
import payments.model.PaymentResult2
import payments.model.ProcessPaymentRequest
import transport.RequestHandler

class EPProcessPaymentStep(
    procedure: BaseProcedure,
    context: Context,
) : BaseStep(procedure, context), StepCallback {

    override fun execute(): Any {
        val externalProcedure = stateMachine.let{ it as ExternalPaymentProcedure }
        val payment = externalProcedure.externalPayment
        // The payment must carry a customPayment; without one this line throws before any request
        // is sent.
        val customPayment = payment.customPayment!!
        val paymentSystem = customPayment.paymentSystem
        val amount = payment.amount
        val device = externalProcedure.alroVio
        // This is null when no AlroVio device is set on the procedure, so the request then carries
        // no device id.
        val deviceId = device?.id
        val merchantId = externalProcedure.merchantId
        val sourceCustomPayment = payment.customPayment
        val sourceTypes = sourceCustomPayment?.sourceTypes
        val request = ProcessPaymentRequest(paymentSystem, amount, deviceId, merchantId, sourceTypes)
        return runBlocking {
            val handler = externalProcedure.lazyService.value.let{ it as RequestHandler }
            handler.handleResponse(request)
        }
    }

    override fun onStepResult(result: Any?) {
        val paymentResult = result.let{ it as PaymentResult2 }
        val baseProcedure = stateMachine
        val externalProcedure = baseProcedure.let{ it as ExternalPaymentProcedure }
        if(paymentResult is PaymentResult2.Success) {
            val payments = paymentResult.payments
            externalProcedure.collectedItems.addAll(payments)
            dispatchNext(null)
            return
        }
        var nextStep: BaseStep
        if(paymentResult is PaymentResult2.ContinueWithAlroVio) {
            val metadata = paymentResult.metadata
            // The metadata must be stored before the next step runs, since EPPollingStep builds
            // its GetPaymentsRequest from pollingToken.
            externalProcedure.pollingToken = metadata
            nextStep = EPAlroVioStep(baseProcedure, context)
            dispatchNext(nextStep)
            return
        }
        if(paymentResult is PaymentResult2.ContinueWithQr) {
            val metadata = paymentResult.metadata
            externalProcedure.pollingToken = metadata
            val qr = paymentResult.qr
            val info = paymentResult.info
            val stepInfo = PollingStepInfo(qr, info)
            nextStep = EPPollingStep(stepInfo, baseProcedure, context)
            dispatchNext(nextStep)
            return
        }
        if(paymentResult is PaymentResult2.Error) {
            val message = paymentResult.message
            val error = StepErrorImpl(message, null)
            dispatchError(error)
            return
        }
        // A reply of any other type reaches here and throws.
        throw NoWhenBranchMatchedException()
    }

    /** The step dispatches its own next step from its result. */
    override fun getNext(): BaseStep? = null

    /**
     * The step has no title of its own; its name is an empty string.
     */
    override fun getStepName(): String =
        ""

    override fun reset() {
        started = false
        start()
        StepNavigator.execute(this)
    }
}
