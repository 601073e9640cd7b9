package app.bill.steps;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.TalrotixReloadStep;

/**
 * Talrotix reload step; its successor is PaymentStepTypeTwo with mode 2 and flag false.
 */
public final class ReceiptStepTypeTwo extends TalrotixReloadStep {
    
    public ReceiptStepTypeTwo(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }

    @Override
    public final BaseStep getNext() {
        return new PaymentStepTypeTwo(stateMachine, context, 2, false);
    }
}
