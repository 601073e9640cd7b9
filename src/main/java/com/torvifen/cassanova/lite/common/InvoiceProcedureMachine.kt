package com.torvifen.cassanova.lite.common

import android.app.Application
import android.content.Context
import app.bill.steps.BillActivityFactory
import app.payment2.BaseProcedureController
import com.torvifen.cassanova.bl.bill.entity.Bill
import app.procedure.BaseProcedure
import javax.inject.Inject

/**
 * Runs the procedure that closes a bill with an invoice under the INVOICE_PROCEDURE log tag. The
 * bill carries its invoice (set by the invoice payment screen), so the bill procedure's steps
 * validate and print it.
 */
class InvoiceProcedureMachine @Inject constructor(
    application: Application
) : BaseProcedureController<BillActivityFactory>(application) {

    override fun getLogTag(): String = "INVOICE_PROCEDURE"

    override fun createProcedure(context: Context, bill: Bill): BaseProcedure {
        return BillActivityFactory(
            context,
            bill
        )
    }
}
