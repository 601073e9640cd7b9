/*
 * Runs the inherited AlroVioStep behaviour inside the print procedure, then continues to a
 * DrawerCheckStep on the same state machine and context.
 */
package app.procedure.print;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.AlroVioStep;

public final class PrintAlroVioStep extends AlroVioStep {
    public PrintAlroVioStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final BaseStep getNext() {
        return new DrawerCheckStep(this.stateMachine, this.context);
    }
}
