/*
 * AlroVioStep that overrides only getNext, making a ReceiptPrintFlow on the same procedure and
 * context its successor.
 */
package app.bill.steps;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.AlroVioStep;

public final class ReceiptStepTypeThree extends AlroVioStep {
    
    public ReceiptStepTypeThree(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final BaseStep getNext() {
        return new ReceiptPrintFlow(stateMachine, context);
    }
}
