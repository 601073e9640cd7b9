/*
 * Payment step used when processing continues on an AlroVio device. On reset it passes the payment
 * and the procedure's AlroVio to onPaymentDone, or, with no device set, goes straight to its next
 * step, an EPPollingStep built without QR info.
 */
package app.externalpayment.step

import android.content.Context
import app.procedure.BaseProcedure
import app.procedure.BaseStep
import app.procedure.PaymentStep
import app.payment.procedure.PaymentProcedure
import app.res.StringIds

class EPAlroVioStep(
    procedure: BaseProcedure,
    context: Context,
) : PaymentStep(procedure, context) {

    override fun reset() {
        super.reset()
        val externalProcedure = stateMachine as ExternalPaymentProcedure
        val payment = externalProcedure.externalPayment
        val device = externalProcedure.alroVio
        if(device == null) {
            val nextStep = next
            dispatchNext(nextStep)
        } else {
            onPaymentDone(payment, device)
        }
    }

    override fun getNext(): BaseStep =
        EPPollingStep(null, stateMachine, context)

    /**
     * The title is the device-payment label, plus a second line with the inner payment procedure's
     * current step name when that name is neither null nor empty.
     */
    override fun getStepName(): String {
        val builder = StringBuilder()
        builder.append(context.getString(StringIds.procedure_step_ep_payment_device))
        val paymentProcedure = innerProcedure.let{ it as PaymentProcedure }
        val currentStepName = paymentProcedure.getCurrentStepOrNull()?.stepName
        if(!currentStepName.isNullOrEmpty()) {
            builder.append("\n")
            val currentProcedure = innerProcedure.let{ it as PaymentProcedure }
            val currentStep = currentProcedure.getCurrentStepOrNull()
            builder.append(currentStep?.stepName)
        }
        return builder.toString()
    }
}
