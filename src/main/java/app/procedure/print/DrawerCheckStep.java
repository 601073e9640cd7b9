package app.procedure.print;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.PaxPayDeskStep;

/**
 * The invoice procedure's pay-desk step (InvoiceStateUpdate hands it the pay desk's answer), between
 * the card payment and the type 4 step that starts the fidelity and promo steps, as the bill
 * procedure's PaxPayDeskStep is followed by its type 4 step.
 */
public final class DrawerCheckStep extends PaxPayDeskStep {
    public DrawerCheckStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final BaseStep getNext() {
        return new PrintStartProcedure(this.stateMachine, this.context, 4);
    }
}
