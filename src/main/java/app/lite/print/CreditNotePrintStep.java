/*
 * Final step of the credit note procedure. execute prints the note with the printer handler and
 * settings that the precheck step stored on the procedure. It then saves the bill with the note
 * and records the note's numbering in shared preferences. execute returns null on success or a
 * StepError with the printer error message, and onStepResult turns that into dispatchNext or
 * dispatchError. reset runs the step again through StepNavigator.
 */
package app.lite.print;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl;
import com.torvifen.cassanova.procedure.statemachine.entity.StepError;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;
import com.torvifen.cassanova.storage.StorageHandle;

import app.bill.totals.BillingUtils;
import app.printing2.PrinterException;
import app.printing2.ReceiptPrinter;
import app.printing2.ReceiptPrinting;
import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.StepProcedure;
import app.res.StringIds;
import app.exceptions.StorageException;

import app.procedure.StepCallback;
import app.procedure.StepNavigator;

public final class CreditNotePrintStep extends StepProcedure implements StepCallback {
    @Override
    public final void onStepResult(Object result) {
        // A null result means execute succeeded.
        StepError stepError = (StepError) result;
        if (stepError == null) {
            dispatchNext(null);
        } else {
            dispatchError(stepError);
        }
    }

    @Override
    public final BaseStep getNext() {
        // throw null raises NullPointerException; this is the last step, so no caller may ask it
        // for a following one.
        throw null;
    }

    @Override
    public final Object execute() {
        Bill bill = this.bill;
        BaseProcedure stateMachine = this.stateMachine;
        // The handler and settings come from PrintPrecheckStep, so that step must have run first.
        CreditNote creditNote = ((CreditNoteContext) stateMachine).creditNote;
        ReceiptPrinter printerHandler = stateMachine.printerHandler;
        PrinterSettingImpl printerSetting = stateMachine.printerSetting;
        Bundle bundle = new Bundle();
        try {
            ReceiptPrinting.printCreditNote(bill, creditNote, printerHandler, printerSetting);
            // Stored only when printing did not throw, so exactly one of the two bundle keys is
            // present.
            bundle.putParcelable("com.torvifen.cassanova:print_result", creditNote);
        } catch (PrinterException e) {
            bundle.putInt("com.torvifen.cassanova:print_result_exception_code", e.errorCode);
        }
        // On a printer error nothing is saved, and the step returns an error whose message is
        // mapped from the error code.
        if (bundle.containsKey("com.torvifen.cassanova:print_result_exception_code")) {
            StepErrorImpl stepErrorImpl = new StepErrorImpl();
            stepErrorImpl.message = BillingUtils.getPrinterErrorMessage(bundle.getInt("com.torvifen.cassanova:print_result_exception_code"), context);
            return stepErrorImpl;
        }
        // Reaching here means printing succeeded, so the credit note parcel is present.
        saveCreditNote(bill, (CreditNote) bundle.getParcelable("com.torvifen.cassanova:print_result"));
        return null;
    }

    @Override
    public final void reset() {
        super.reset();
        // start followed by StepNavigator.execute runs execute again after the base reset.
        start();
        StepNavigator.execute(this);
    }

    @Override
    public final String getStepName() {
        return context.getString(StringIds.procedure_step_print);
    }

    /**
     * Does nothing when creditNote is null.
     */
    public final void saveCreditNote(Bill bill, CreditNote creditNote) {
        if (creditNote != null) {
            try {
                // Organization and promo list are set to null on the passed bill object itself
                // before it is saved.
                bill.setOrganization(null);
                bill.setBillPromoList(null);
                StorageHandle handle = StorageHandle.getInstance();
                // A bill without a bill type aborts with RuntimeException before anything is
                // stored.
                if (bill.getBillType() == null) {
                    throw new RuntimeException("Credit note without bill type");
                }
                handle.saveBill(bill, null, null, creditNote);
            } catch (StorageException e) {
                reportFailure(e);
                // After the failure is reported, throw null raises NullPointerException, so the
                // numbering preference is left unchanged.
                throw null;
            }
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("MY_PREFERENCES", Context.MODE_PRIVATE);
            // Keeps the numbering id under invoice_credit_note_numbering, or removes the key when
            // the note has no numbering; apply writes asynchronously.
            DocumentNumbering documentNumbering = ((CreditNoteContext) this.stateMachine).creditNote.getDocumentNumbering();
            if (documentNumbering != null) {
                sharedPreferences.edit().putString("invoice_credit_note_numbering", documentNumbering.getId()).apply();
            } else {
                sharedPreferences.edit().remove("invoice_credit_note_numbering").apply();
            }
        }
    }

    /**
     * The int goes unchanged to StepProcedure; PrintPrecheckStep passes 5.
     */
    public CreditNotePrintStep(BaseProcedure baseProcedure, Context context, int i) {
        super(baseProcedure, context, i);
    }
}
