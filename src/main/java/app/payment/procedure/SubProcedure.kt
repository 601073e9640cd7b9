package app.payment.procedure

import android.content.Context
import app.procedure.BaseProcedure
import app.procedure.BaseStep

/**
 * A step that waits for a result from outside the app (a card terminal's answer): the payment
 * helpers hand the result to the current step of the running procedure through accept.
 */
abstract class SubProcedure<R>(procedure: BaseProcedure, context: Context) : BaseStep(procedure, context) {

    abstract fun accept(result: R)
}
