/*
 * Hands control from an e-receipt URL step to a ReceiptsStep built on the same state machine and
 * context.
 */
package app.bill.steps

import android.content.Context
import app.procedure.BaseProcedure
import app.procedure.BaseStep
import app.procedure.EReceiptUrlStep
import app.procedure.ReceiptsStep

class FinishStep(baseProcedure: BaseProcedure, context: Context): EReceiptUrlStep(baseProcedure, context)
{
    override fun getNext(): BaseStep { return ReceiptsStep(stateMachine, context)}
}
