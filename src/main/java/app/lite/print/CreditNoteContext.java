/*
 * Print procedure for a credit note against a bill. It carries the credit note for its steps and
 * starts with PrintPrecheckStep, which then hands over to CreditNotePrintStep.
 */
package app.lite.print;

import android.content.Context;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;

public final class CreditNoteContext extends BaseProcedure {
    /**
     * Both steps read it by casting their state machine to this class.
     */
    public final CreditNote creditNote;

    @Override
    public final BaseStep createInitialStep() {
        return new PrintPrecheckStep(this, mContext);
    }

    public CreditNoteContext(Bill bill, CreditNote creditNote, Context context) {
        super(context, bill);
        this.creditNote = creditNote;
    }
}
