/*
 * Runs the inherited reload step after PrintReloadProcedure, then continues to a
 * PrintOrderTicketProcedure created with step 2 and appending false.
 */
package app.procedure.print;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.TalrotixReloadStep;

public final class PrintTalrotixReloadStep extends TalrotixReloadStep {
    public PrintTalrotixReloadStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final BaseStep getNext() {
        return new PrintOrderTicketProcedure(this.stateMachine, this.context, 2, false);
    }
}
