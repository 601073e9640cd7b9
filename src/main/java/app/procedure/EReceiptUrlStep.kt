/*
 * Shows the e-receipt URL only when the state machine holds a receipt note; otherwise reset moves
 * to the next step.
 */
package app.procedure

import android.content.Context
import app.res.R

abstract class EReceiptUrlStep(procedure: BaseProcedure, context: Context) : BaseStep(procedure, context) {

    final override fun getStepName(): String {
        return context.getString(R.string.procedure_step_receipt_show_ereceipt_url)
    }

    final override fun reset() {
        started = false
        val receiptNote: String? = stateMachine.receiptNote
        // Whitespace-only notes count as absent, so "  " also skips.
        if (receiptNote == null || receiptNote.trim().isEmpty()) {
            dispatchNext(next)
        } else {
            start()
            stateMachine.saveState(null)
        }
    }
}
