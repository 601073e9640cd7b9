/*
 * A generic procedure step that passes its step id and input flag upward and always continues to
 * PaperPrintStep.
 */
package app.bill.steps

import android.content.Context
import app.procedure.BaseProcedure
import app.procedure.BaseStep
import app.procedure.StepProcedure

class ReceiptFlow(baseProcedure: BaseProcedure, context: Context, stepId: Int, requiresInput: Boolean): StepProcedure(baseProcedure, context, stepId, requiresInput)
{
    override fun getNext(): BaseStep { return PaperPrintStep(stateMachine, context)}
}
