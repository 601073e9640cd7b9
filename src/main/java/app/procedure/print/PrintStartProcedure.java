/*
 * Heads the chain PrintReloadProcedure, PrintTalrotixReloadStep, PrintOrderTicketProcedure,
 * PrintPaymentProcedure, PrintReceiptsProcedure, PrintFidelityPointsStep; getNext starts it with
 * step 0 and appending false.
 */
package app.procedure.print;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.StepProcedure;

public final class PrintStartProcedure extends StepProcedure {
    public PrintStartProcedure(BaseProcedure stateMachine, Context context, int step) {
        super(stateMachine, context, step);
    }

    @Override
    public final BaseStep getNext() {
        return new PrintReloadProcedure(this.stateMachine, this.context, 0, false);
    }
}
