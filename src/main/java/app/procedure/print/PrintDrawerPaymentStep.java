/*
 * Runs the inherited automatic drawer payment step in the print flow. It follows PrintPrepareStep,
 * and getNext continues to PrintAlroVioStep with the same state machine and context.
 */
package app.procedure.print;

import android.content.Context;

import app.procedure.AutomaticDrawerPaymentStep;
import app.procedure.BaseProcedure;
import app.procedure.BaseStep;

public final class PrintDrawerPaymentStep extends AutomaticDrawerPaymentStep {
    public PrintDrawerPaymentStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final BaseStep getNext() {
        return new PrintAlroVioStep(this.stateMachine, this.context);
    }
}
