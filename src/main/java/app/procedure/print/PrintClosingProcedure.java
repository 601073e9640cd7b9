/*
 * A step procedure whose next step is always a new PrintOrderTicketStep on the same procedure and
 * context; the step number and appending flag are passed to StepProcedure unchanged.
 */
package app.procedure.print;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.StepProcedure;

public final class PrintClosingProcedure extends StepProcedure {
    public PrintClosingProcedure(BaseProcedure stateMachine, Context context, int step, boolean appending) {
        super(stateMachine, context, step, appending);
    }

    @Override
    public final BaseStep getNext() {
        return new PrintOrderTicketStep(this.stateMachine, this.context);
    }
}
