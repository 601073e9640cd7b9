/*
 * StepProcedure built with a single mode argument; its successor is a FidelityPrepaidPaymentStep
 * on the same procedure and context.
 */
package app.bill.steps;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.StepProcedure;

public final class ReceiptStepTypeFour extends StepProcedure {
    
    public ReceiptStepTypeFour(BaseProcedure stateMachine, Context context, int mode) {
        super(stateMachine, context, mode);
    }

    @Override
    public final BaseStep getNext() {
        return new FidelityPrepaidPaymentStep(stateMachine, context);
    }
}
