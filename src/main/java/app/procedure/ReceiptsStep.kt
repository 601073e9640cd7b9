/*
 * Print step that takes its receipts from the state machine's processedPayments and chains another
 * ReceiptsStep for as long as that list is non-empty.
 */
package app.procedure

import android.content.Context

import java.util.ArrayList

import app.payment.procedure.ProcessedPayment

class ReceiptsStep : PrintReceiptStep {

    constructor(baseProcedure: BaseProcedure, context: Context) : super(baseProcedure, context) {}

    override fun getNext(): BaseStep? {
        return if (getReceipts().isEmpty())
            null
        else
            ReceiptsStep(stateMachine, context)
    }

    override fun getReceipts(): ArrayList<ProcessedPayment> = stateMachine.processedPayments
}
