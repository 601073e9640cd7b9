/*
 * Prints the invoice for the bill held by a PrintProcedureState, stores it, and then moves on to
 * PrintPrizeStep. reset starts the step and hands it to StepNavigator. execute prints with the
 * printer handler and setting that PrintPrepareStep placed on the state machine, and returns a
 * StepError or null. onStepResult advances on a null error and dispatches any other.
 */
package app.procedure.print;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import billing.BillType;

import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.invoice.entity.Invoice;
import com.torvifen.cassanova.procedure.statemachine.entity.StepError;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;
import com.torvifen.cassanova.storage.StorageHandle;

import app.printing2.PrinterException;
import app.printing2.ReceiptPrinting;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.StepProcedure;

import app.res.StringIds;

import app.exceptions.StorageException;

import app.procedure.StepCallback;
import app.procedure.StepNavigator;

public final class PrintStep extends StepProcedure implements StepCallback {

    /**
     * Copied from the state machine at the start of execute.
     */
    public Long billId;

    public PrintStep(BaseProcedure stateMachine, Context context, int step) {
        super(stateMachine, context, step);
    }

    @Override
    public final void onStepResult(Object obj) {
        // obj must be a StepError or null; anything else fails the cast.
        StepError stepError = (StepError) obj;
        if (stepError == null) {
            dispatchNext(getNext());
        } else {
            dispatchError(stepError);
        }
    }

    /**
     * Requires the state machine to be a PrintProcedureState with a non-null billId; otherwise the
     * cast or longValue throws.
     */
    @Override
    public final Object execute() {
        PrintProcedureState printProcedureState = (PrintProcedureState) this.stateMachine;
        this.billId = printProcedureState.billId;
        Bundle bundle = new Bundle();
        try {
            // A successful print stores the Invoice in the bundle, while a PrinterException stores
            // only its error code under the second key, so the bundle holds one of the two before
            // handlePrintResult sees it.
            bundle.putParcelable("com.torvifen.cassanova:print_result", ReceiptPrinting.printInvoice(this.bill, this.billId.longValue(), printProcedureState.numbering, this.stateMachine.printerHandler, this.stateMachine.printerSetting));
        } catch (PrinterException e) {
            bundle.putInt("com.torvifen.cassanova:print_result_exception_code", e.errorCode);
        }
        StepErrorImpl handlePrintResult = handlePrintResult(bundle);
        // The invoice is saved only when handlePrintResult reports no error.
        if (handlePrintResult == null) {
            saveInvoice((Invoice) bundle.getParcelable("com.torvifen.cassanova:print_result"));
        }
        return handlePrintResult;
    }

    @Override
    public final void reset() {
        // The step is reset and marked started before StepNavigator runs it.
        super.reset();
        start();
        StepNavigator.execute(this);
    }

    @Override
    public final String getStepName() {
        return this.context.getString(StringIds.procedure_step_print);
    }

    @Override
    public final BaseStep getNext() {
        return new PrintPrizeStep(this.stateMachine, this.context);
    }

    /**
     * A null invoice is ignored, leaving storage and preferences untouched.
     */
    public final void saveInvoice(Invoice invoice) {
        BaseProcedure baseProcedure = this.stateMachine;
        if (invoice != null) {
            try {
                StorageHandle handle = StorageHandle.getInstance();
                // The invoice's bill is saved as type INVOICE together with the invoice.
                handle.saveBill(invoice.getBill().setBillType(BillType.INVOICE), null, invoice, null);
            } catch (StorageException e) {
                reportFailure(e);
                // throw null raises a NullPointerException after the failure is reported, so the
                // preference below is not written.
                throw null;
            }
            // Remembers the numbering id used, or removes the entry when there was none; apply
            // writes in the background.
            SharedPreferences sharedPreferences = this.context.getApplicationContext().getSharedPreferences("MY_PREFERENCES", Context.MODE_PRIVATE);
            DocumentNumbering documentNumbering = ((PrintProcedureState) baseProcedure).numbering;
            if (documentNumbering != null) {
                sharedPreferences.edit().putString("invoice_document_numbering", documentNumbering.getId()).apply();
            } else {
                sharedPreferences.edit().remove("invoice_document_numbering").apply();
            }
        }
    }
}
