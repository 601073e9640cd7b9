/*
 * Runs the inherited present-bill step after PrintPrizeStep, then hands over to a ReceiptsStep
 * built on the same state machine and context.
 */
package app.procedure.print;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.PrintPresentBillStep;
import app.procedure.ReceiptsStep;

public final class PrintPresentBillStepImpl extends PrintPresentBillStep {
    public PrintPresentBillStepImpl(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final BaseStep getNext() {
        return new ReceiptsStep(this.stateMachine, this.context);
    }
}
