/*
 * Order-ticket step whose successor is a ReceiptPrintStep constructed with 5, set to PrintOptions
 * of PAPER and a null printer id, with no e-receipt prompt and no receipt URL.
 */
package app.bill.steps;

import android.content.Context;

import app.printing2.DeliveryType;
import app.printing2.PrintOptions;
import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.OrderTicketStep;

public final class PaperPrintStep extends OrderTicketStep {

    public PaperPrintStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final BaseStep getNext() {
        ReceiptPrintStep step = new ReceiptPrintStep(stateMachine, context, 5);
        step.askEReceipt = false;
        step.printOptions = new PrintOptions(DeliveryType.PAPER, null);
        step.receiptUrl = null;

        return step;
    }
}
