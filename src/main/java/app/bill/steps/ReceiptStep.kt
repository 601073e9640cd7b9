/*
 * A present-bill print step whose next step is always FinishStep on the same state machine and
 * context.
 */
package app.bill.steps

import android.content.Context
import app.procedure.BaseProcedure
import app.procedure.BaseStep
import app.procedure.PrintPresentBillStep

class ReceiptStep(baseProcedure: BaseProcedure, context: Context): PrintPresentBillStep(baseProcedure,context)
{
    override fun getNext(): BaseStep { return FinishStep(stateMachine, context)}
}
