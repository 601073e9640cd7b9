/*
 * Step callback for SendPdfStep. execute clears the procedure's receipt note and prints a Z report
 * for the bill's receipt number; onStepResult then advances the step.
 */
package app.core;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.procedure.statemachine.entity.StepError;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;

import app.bill.steps.SendPdfStep;
import app.procedure.BaseProcedure;

import java.util.Date;

import app.procedure.StepCallback;

/**
 * factory is the SendPdfStep whose procedure's printer prints the receipt's fiscal journal (DGFE)
 * in the background; the step then moves on.
 */
public final class ReceiptPrintingStep implements StepCallback {
    public final Object factory;

    public ReceiptPrintingStep(Object obj) {
        this.factory = obj;
    }

    @Override
    public void onStepResult(Object obj) {
        // The result is cast to StepError but not used for branching: success and a printing error
        // both lead to dispatchNext.
        StepError stepError = (StepError) obj;
        SendPdfStep sendPdfStep = (SendPdfStep) this.factory;
        sendPdfStep.dispatchNext(sendPdfStep.getNext());
    }

    @Override
    public Object execute() {
        SendPdfStep sendPdfStep = (SendPdfStep) this.factory;
        BaseProcedure baseProcedure = sendPdfStep.stateMachine;
        Bill bill = baseProcedure.bill;
        try {
            baseProcedure.receiptNote = null;
            // The same receipt number is passed as both bounds, so the range covers just this
            // receipt. The number is narrowed from long to int.
            baseProcedure.printerHandler.printZReport(new Date(), (int) bill.getReceipt().getNumber().longValue(), (int) bill.getReceipt().getNumber().longValue());
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return new StepErrorImpl("Error printing DGFE", e.getMessage());
        }
    }
}
