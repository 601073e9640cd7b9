/*
 * FidelityPrizeStep that overrides only getNext, making a ReceiptStep on the same procedure and
 * context its successor.
 */
package app.bill.steps;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.FidelityPrizeStep;

public final class PrinterStepWrapper extends FidelityPrizeStep {
    
    public PrinterStepWrapper(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }
    
    @Override
    public final BaseStep getNext() {
        return new ReceiptStep(stateMachine, context);
    }
}
