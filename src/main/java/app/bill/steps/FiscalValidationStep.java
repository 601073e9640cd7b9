/*
 * Validates a bill before fiscal printing and then prepares the receipt printer. reset runs the
 * checks in a fixed order and stops at the first one that returns a StepError, which goes to
 * dispatchError. When every check passes, it stores the printer handler, printer setting and
 * printer id on the shared procedure and dispatches a FidelityStep. A PrinterException thrown
 * inside that sequence becomes a StepError whose message is looked up from the exception's error
 * code.
 */
package app.bill.steps;

import android.content.Context;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl;
import com.torvifen.cassanova.procedure.statemachine.entity.StepError;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;

import java.util.Iterator;

import app.bill.totals.BillingUtils;
import app.di.Holder;
import payment.PaymentType;
import app.payment.ReceiptHelper;
import app.printing2.PrinterException;
import app.printing2.ReceiptPrinter;
import app.printing2.ReceiptPrinting;
import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.BillValidationStep;
import app.res.StringIds;

public final class FiscalValidationStep extends BillValidationStep {
    public FiscalValidationStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }
    
    @Override
    public final BaseStep getNext() {
        return new FidelityStep(stateMachine, context);
    }
    
    @Override
    public final void reset() {
        Context context = this.context;
        Bill bill = this.bill;
        
        try {
            // Clears started and passes the same false value to validateBill, so each reset begins
            // with the step unstarted.
            Boolean upsertBill = started = Boolean.FALSE;
            StepError result = validateBill(upsertBill);
            
            // Each check returns null to mean pass; the nesting lets a later check run only when
            // every earlier one passed.
            if (result == null) {
                result = checkMaxBills();
                
                if (result == null) {
                    // Kept before checkExemptItems, which reads each item's getNoFiscalPrint flag.
                    updateNoFiscalPrint();
                    result = checkExemptItems();
                    
                    if (result == null) {
                        result = checkPayDeskAvailable();

                        if (result == null) {
                            result = checkPaxDevice();
                            
                            if (result == null) {
                                // The holder's first value is cast to ReceiptPrinter and its
                                // second to PrinterSettingImpl; a different type throws
                                // ClassCastException, which the catch below does not handle.
                                Holder holder = ReceiptPrinting.prepareReceiptPrint(context, bill);

                                stateMachine.printerHandler = (ReceiptPrinter)holder.first;
                                stateMachine.printerSetting = (PrinterSettingImpl) holder.second;
                                // Reads the setting stored on the line above, so a null setting
                                // from prepareReceiptPrint throws NullPointerException here.
                                stateMachine.printerName = stateMachine.printerSetting.getDocumentSettings().getIdPrinter();

                                // The return skips the dispatchError below, so a reset that throws
                                // nothing dispatches exactly once.
                                dispatchNext(getNext());
                                return;
                            }
                        }
                    }
                }
            }
            
            dispatchError(result);
        } catch (PrinterException exception) {
            StepErrorImpl stepError = new StepErrorImpl();
            // BillingUtils turns the printer error code into a message using the step's context;
            // only the message field of the StepError is set.
            int errorCode = exception.errorCode;
            String errorMessage = BillingUtils.getPrinterErrorMessage(errorCode, context);
            stepError.message = errorMessage;
            dispatchError(stepError);
        }
    }

    // Rejects subtotals after non-fiscal items, and fidelity card payments on partly non-fiscal bills
    public final StepErrorImpl checkExemptItems() {
        Bill bill = this.bill;
        
        // Becomes true at the first non-fiscal item and stays true, so order matters: items
        // [normal, non-fiscal, subtotal] fail on the subtotal, while [subtotal, non-fiscal] pass.
        boolean doublePrinting = false;
    
        for (Iterator<BillItem> iter = bill.getItems().iterator(); iter.hasNext(); ) {
            BillItem billItem = iter.next();
            
            // A null flag counts as false; the null test avoids unboxing a null Boolean.
            if (billItem.getNoFiscalPrint() != null && billItem.getNoFiscalPrint()) {
                doublePrinting = true;
            }
            
            if (billItem.getSubtotal() != null && billItem.getSubtotal() && doublePrinting) {
                StepErrorImpl stepError = new StepErrorImpl();
                String string = context.getString(StringIds.dialog_invalid_bill_exempt_subtotal);
                stepError.message = string;
                return stepError;
            }
        }
        
        // Runs after the loop: it rejects only a bill that has a non-fiscal item, a FIDELITYCARD
        // payment, and ReceiptHelper.allItemsNoFiscal false.
        if (!ReceiptHelper.allItemsNoFiscal(bill) && doublePrinting && BillingUtils.hasPaymentType(bill, PaymentType.FIDELITYCARD)) {
            StepErrorImpl stepError = new StepErrorImpl();
            String string = context.getString(StringIds.dialog_invalid_bill_exempt_fidelity_payment);
            stepError.message = string;
            return stepError;
        } else {
            return null;
        }
    }
}
