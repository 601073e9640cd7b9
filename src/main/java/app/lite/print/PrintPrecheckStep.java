/*
 * First step of the credit note procedure. reset validates the bill, checks the bill limit,
 * prepares the receipt printer and stores the handler, settings and printer id on the procedure
 * for CreditNotePrintStep. On Epson RT 10 and Epson eReceipt printers it also loads the original
 * receipt named by the note's receipt and Z numbers. It refuses the note when any payment on that
 * receipt is still to be collected. Each failure ends in dispatchError with a message; otherwise
 * control moves to CreditNotePrintStep.
 */
package app.lite.print;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentFilterImpl;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;
import com.torvifen.cassanova.storage.StorageHandle;

import app.bill.totals.BillingUtils;
import app.db.migration.DatabaseManager;
import app.db.query.BillReceiptQuery;
import app.di.Holder;
import app.paging.QueryResult;
import app.printing2.PrinterException;
import app.printing2.ReceiptPrinter;
import app.printing2.ReceiptPrinting;
import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.BillValidationStep;
import app.exceptions.StorageException;

import model.PrinterModel;
import app.selection.FieldSelection;
import app.filter.NumberFilter;
import app.payment.PaymentUtilsKt;

import java.util.Iterator;

public final class PrintPrecheckStep extends BillValidationStep {
    public PrintPrecheckStep(BaseProcedure baseProcedure, Context context) {
        super(baseProcedure, context);
    }

    @Override
    public final void reset() {
        Context context = this.context;
        BaseProcedure stateMachine = this.stateMachine;
        this.started = Boolean.FALSE;
        try {
            // Checks run in order and the first error is dispatched, which skips later checks and
            // printer setup.
            StepErrorImpl validationError = this.validateBill(Boolean.TRUE);
            if (validationError != null) {
                this.dispatchError(validationError);
                return;
            }
            StepErrorImpl maxBillsError = this.checkMaxBills();
            if (maxBillsError != null) {
                this.dispatchError(maxBillsError);
                return;
            }
            // The pair holds the printer handler first and the printer setting second; a
            // PrinterException anywhere in this block is reported by the outer catch with its
            // error code.
            Holder printSetup = ReceiptPrinting.prepareReceiptPrint(context, this.bill);
            stateMachine.printerHandler = (ReceiptPrinter) printSetup.first;
            stateMachine.printerSetting = (PrinterSettingImpl) printSetup.second;
            // printerName receives the printer id from the document settings.
            stateMachine.printerName = stateMachine.printerSetting.getDocumentSettings().getIdPrinter();

            // compareTo of 0 means the model equals the constant; only these two models get the
            // receipt payment check.
            if (stateMachine.printerHandler.printerModel.compareTo(PrinterModel.EPSON_RT_10) == 0 || stateMachine.printerHandler.printerModel.compareTo(PrinterModel.EPSON_ERECEIPT) == 0) {
                // Only the id, payments and receipt fields are requested for the receipt bill.
                FieldSelection fields = new FieldSelection();
                fields.put("id", true);
                fields.put("payments", true);
                fields.put("receipt", true);
                CreditNote creditNote = ((CreditNoteContext) stateMachine).creditNote;
                // set when the original receipt has a payment that blocks the credit note
                boolean blocked = false;

                try {
                    // Without both numbers the original receipt cannot be looked up, and the note
                    // passes the check.
                    if (creditNote.getReceiptNumber() != null && creditNote.getReceiptZNumber() != null) {
                        StorageHandle.getInstance();
                        // Page 0 with size 1 fetches at most the first matching document.
                        Integer page = 0;
                        Integer pageSize = 1;
                        DocumentFilterImpl filter = new DocumentFilterImpl();
                        filter.receiptNumber = creditNote.getReceiptNumber().intValue();
                        filter.receiptZNumber = creditNote.getReceiptZNumber().intValue();
                        SQLiteDatabase database = DatabaseManager.getInstance().acquire();
                        NumberFilter receiptKey = new NumberFilter(filter.receiptNumber, filter.receiptZNumber);
                        QueryResult result = StorageHandle.getDocuments(page, pageSize, null, fields, filter, new BillReceiptQuery(database, receiptKey), database);
                        // When no matching receipt is found, the note is also let through.
                        if (result.getRecords() != null && !result.getRecords().isEmpty()) {
                            Bill receiptBill = (Bill) result.getRecords().iterator().next();
                            if (receiptBill.getPayments() != null) {
                                Iterator<Payment> iterator = receiptBill.getPayments().iterator();
                                while (iterator.hasNext()) {
                                    // One payment still to be collected is enough to block the whole note.
                                    if (PaymentUtilsKt.isToBeCollected(iterator.next())) {
                                        blocked = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (StorageException e) {
                    // A storage failure leaves the note unblocked instead of stopping the
                    // procedure.
                    blocked = false;
                }

                if (blocked) {
                    StepErrorImpl receiptError = new StepErrorImpl();
                    // Error code 21 is turned into its message the same way printer error codes
                    // are.
                    receiptError.message = BillingUtils.getPrinterErrorMessage(21, context);
                    this.dispatchError(receiptError);
                    return;
                }
            }

            // Runs only after every check has passed, just before moving on.
            this.updateNoFiscalPrint();
            this.dispatchNext(this.getNext());
        } catch (PrinterException e) {
            StepErrorImpl printerError = new StepErrorImpl();
            printerError.message = BillingUtils.getPrinterErrorMessage(e.errorCode, context);
            this.dispatchError(printerError);
        }
    }

    @Override
    public final BaseStep getNext() {
        Context context = this.context;
        BaseProcedure stateMachine = this.stateMachine;
        // 5 is passed as CreditNotePrintStep's int argument.
        return new CreditNotePrintStep(stateMachine, context, 5);
    }
}
