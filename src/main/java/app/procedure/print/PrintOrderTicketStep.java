/*
 * Runs the inherited order ticket step, then continues to a PrintStep created with step 5, which
 * prints and saves the invoice.
 */
package app.procedure.print;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.OrderTicketStep;

public final class PrintOrderTicketStep extends OrderTicketStep {
    public PrintOrderTicketStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final BaseStep getNext() {
        return new PrintStep(this.stateMachine, this.context, 5);
    }
}
