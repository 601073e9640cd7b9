package app.procedure

import android.content.Context

import java.util.ArrayList

import app.payment.procedure.ProcessedPayment

/**
 * Chains a new ReceiptsStep after itself as long as processed payments remain.
 */
class ReceiptsStep : ReceiptsBase {

    constructor(baseProcedure: BaseProcedure, context: Context) : super(baseProcedure, context) {}

    override fun getNext(): BaseStep? {
        return if (receipts.isEmpty())
            null
        else
            ReceiptsStep(procedure, context)
    }

    /**
     * This is the procedure's own list, not a copy, so changes to it change what getNext sees.
     */
    override val receipts: ArrayList<ProcessedPayment>
        get() = procedure.processedPayments
}
