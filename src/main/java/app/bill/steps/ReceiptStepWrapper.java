package app.bill.steps;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.TalrotixPaymentStep;

/**
 * Talrotix payment step whose successor in the bill procedure is NiceCardGiftStep.
 */
public final class ReceiptStepWrapper extends TalrotixPaymentStep {
    
    public ReceiptStepWrapper(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }
    
    @Override
    public final BaseStep getNext() {
        return new NiceCardGiftStep(stateMachine, context);
    }
}
