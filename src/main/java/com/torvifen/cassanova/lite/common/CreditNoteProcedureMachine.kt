/*
 * Runs the credit note procedure through BaseProcedureController: each bill becomes a
 * CreditNoteContext built from the bill, its creditNote and the context, and log lines carry the
 * CREDIT_NOTE tag.
 */
package com.torvifen.cassanova.lite.common

import android.app.Application
import android.content.Context

import com.torvifen.cassanova.bl.bill.entity.Bill

import app.lite.print.CreditNoteContext

import javax.inject.Inject

import app.payment2.BaseProcedureController

import app.procedure.BaseProcedure

class CreditNoteProcedureMachine @Inject constructor(application: Application): BaseProcedureController<CreditNoteContext>(application) {
    override fun getLogTag() = "CREDIT_NOTE"


    override fun createProcedure(context: Context, bill: Bill): BaseProcedure {
        return CreditNoteContext(bill, bill.creditNote, context)
    }
}
