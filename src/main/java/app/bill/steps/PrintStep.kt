/*
 * A pay-desk step whose next step is always a ReceiptStepTypeFour, given the same state machine,
 * context and id 4.
 */
package app.bill.steps

import android.content.Context
import app.procedure.BaseProcedure
import app.procedure.BaseStep
import app.procedure.PaxPayDeskStep

class PrintStep(baseProcedure: BaseProcedure, context: Context) : PaxPayDeskStep(baseProcedure,context)
{
    override fun getNext(): BaseStep
    {
        return ReceiptStepTypeFour(stateMachine, context, 4)
    }
}
