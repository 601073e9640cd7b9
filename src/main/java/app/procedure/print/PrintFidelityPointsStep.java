/*
 * Runs the inherited fidelity points step after PrintReceiptsProcedure, then continues to a
 * PrintClosingProcedure created with step 6 and appending false.
 */
package app.procedure.print;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.FidelityPointsStep;

public final class PrintFidelityPointsStep extends FidelityPointsStep {
    public PrintFidelityPointsStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final BaseStep getNext() {
        return new PrintClosingProcedure(this.stateMachine, this.context, 6, false);
    }
}
