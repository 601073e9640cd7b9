package com.torvifen.cassanova.lite.common

import android.app.Application
import android.content.Context
import com.torvifen.cassanova.bl.bill.entity.Bill
import javax.inject.Inject
import app.payment2.BaseProcedureController
import app.procedure.BaseProcedure
import app.bill.steps.BillActivityFactory

class ReceiptProcedureMachine @Inject constructor (
    application: Application
) : BaseProcedureController<BillActivityFactory>(application) {

    override fun getLogTag(): String = "RECEIPT_PROCEDURE"

    /**
     * Each call builds a new BillActivityFactory for the given bill, passing the context as it
     * is.
     */
    override fun createProcedure(context: Context, bill: Bill): BaseProcedure {
        return BillActivityFactory(
            context,
            bill
        )
    }
}
