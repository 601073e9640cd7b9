/*
 * A payment procedure that continues to PrintStep for its next step.
 */
package app.bill.steps

import android.content.Context
import app.procedure.BaseProcedure
import app.procedure.BaseStep
import app.procedure.PaymentProcedure

class ReceiptPrintFlow(baseProcedure: BaseProcedure, context: Context): PaymentProcedure(baseProcedure, context) {

    override fun getNext(): BaseStep
    {
        return PrintStep(stateMachine, context)
    }

    /**
     * The completion step is a new ReceiptPrintFlow on the same state machine and context, not
     * this instance.
     */
    override fun createCompletionStep(): BaseStep {
        return ReceiptPrintFlow(stateMachine, context)
    }


}
