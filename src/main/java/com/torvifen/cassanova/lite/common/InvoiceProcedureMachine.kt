package com.torvifen.cassanova.lite.common

import android.app.Application
import android.content.Context
import app.payment2.BaseProcedureController
import app.procedure.print.PrintProcedureState
import com.torvifen.cassanova.bl.bill.entity.Bill
import app.procedure.BaseProcedure
import javax.inject.Inject

/**
 * Runs the procedure that closes a bill with an invoice under the INVOICE_PROCEDURE log tag. The
 * bill carries its invoice (set by the invoice payment screen), whose number and numbering the
 * invoice print procedure prints it with.
 */
class InvoiceProcedureMachine @Inject constructor(
    application: Application
) : BaseProcedureController<PrintProcedureState>(application) {

    override fun getLogTag(): String = "INVOICE_PROCEDURE"

    override fun createProcedure(context: Context, bill: Bill): BaseProcedure {
        return PrintProcedureState(
            bill,
            bill.invoice?.number,
            bill.invoice?.documentNumbering,
            context
        )
    }
}
