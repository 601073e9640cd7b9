/*
 * Runs the inherited fidelity prize step after PrintStep, then continues to
 * PrintPresentBillStepImpl on the same state machine and context.
 */
package app.procedure.print;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.FidelityPrizeStep;

public final class PrintPrizeStep extends FidelityPrizeStep {
    public PrintPrizeStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final BaseStep getNext() {
        return new PrintPresentBillStepImpl(this.stateMachine, this.context);
    }
}
