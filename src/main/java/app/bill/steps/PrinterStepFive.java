/*
 * FidelityPointsStep whose successor is a ReceiptFlow constructed with 6 and false;
 * PaymentStepTypeFour creates this step.
 */
package app.bill.steps;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.FidelityPointsStep;

public final class PrinterStepFive extends FidelityPointsStep {

    public PrinterStepFive(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }
    
    @Override
    public final BaseStep getNext() {
        return new ReceiptFlow(stateMachine, context, 6, false);
    }
}
