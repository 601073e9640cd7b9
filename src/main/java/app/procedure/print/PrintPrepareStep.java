/*
 * Runs as the first step of the print procedure. reset validates the bill, checks the bill limit,
 * calls updateNoFiscalPrint and prepares the printer. It stores the printer handler, setting and
 * printer name on the shared state machine, where PrintStep reads the handler and setting. The
 * first error found is dispatched instead of advancing; on success the step continues to
 * PrintDrawerPaymentStep.
 */
package app.procedure.print;

import android.content.Context;

import app.bill.totals.BillingUtils;

import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;

import app.printing2.PrinterException;
import app.printing2.ReceiptPrinter;
import app.printing2.ReceiptPrinting;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.BillValidationStep;

import app.di.Holder;

public final class PrintPrepareStep extends BillValidationStep {
    public PrintPrepareStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final void reset() {
        Context context = this.context;
        // started is cleared before the checks, whichever way the step ends.
        this.started = Boolean.FALSE;
        try {
            // The checks run in order, and the first non-null error is dispatched and returns
            // before the printer is prepared.
            StepErrorImpl validateBill = validateBill(false);
            if (validateBill != null) {
                dispatchError(validateBill);
                return;
            }

            StepErrorImpl checkMaxBills = checkMaxBills();
            if (checkMaxBills != null) {
                dispatchError(checkMaxBills);
                return;
            }

            updateNoFiscalPrint();

            // Holder.first is the ReceiptPrinter and second the PrinterSettingImpl; both are kept
            // on the state machine for PrintStep.
            Holder prepareInvoicePrint = ReceiptPrinting.prepareInvoicePrint(context, this.bill);

            this.stateMachine.printerHandler = (ReceiptPrinter) prepareInvoicePrint.first;
            PrinterSettingImpl printerSetting = (PrinterSettingImpl) prepareInvoicePrint.second;
            this.stateMachine.printerSetting = printerSetting;

            this.stateMachine.printerName = printerSetting.getDocumentSettings().getIdPrinter();
            dispatchNext(getNext());
        } catch (PrinterException e) {
            // Only a PrinterException is caught here, and its error code is turned into the user
            // message.
            StepErrorImpl stepError = new StepErrorImpl();
            stepError.message = BillingUtils.getPrinterErrorMessage(e.errorCode, context);
            dispatchError(stepError);
        }
    }

    @Override
    public final BaseStep getNext() {
        return new PrintDrawerPaymentStep(this.stateMachine, this.context);
    }
}
