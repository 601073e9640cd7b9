/*
 * Acts as the state machine for printing a bill. It carries the bill id and document numbering
 * that PrintStep reads, and every run starts at PrintPrepareStep.
 */
package app.procedure.print;

import android.content.Context;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;

public final class PrintProcedureState extends BaseProcedure {

    /**
     * PrintStep casts its state machine to this class to read both fields, and billId must not be
     * null there.
     */
    public final Long              billId;
    public final DocumentNumbering numbering;

    public PrintProcedureState(Bill bill, Long billId, DocumentNumbering documentNumbering, Context context) {
        super(context, bill);
        this.billId    = billId;
        this.numbering = documentNumbering;
    }

    @Override
    public final BaseStep createInitialStep() {
        return new PrintPrepareStep(this, this.mContext);
    }
}
