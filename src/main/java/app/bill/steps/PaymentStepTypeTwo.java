/*
 * StepProcedure taking a mode and flag for its superclass; ReceiptStepTypeTwo creates it with 2
 * and false, and its successor is a PaymentStepTypeThree with 1 and false.
 */
package app.bill.steps;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.StepProcedure;

public final class PaymentStepTypeTwo extends StepProcedure {
   public PaymentStepTypeTwo(final BaseProcedure stateMachine, final Context context, int mode, boolean flag) {
      super(stateMachine, context, mode, flag);
   }

   @Override
   public final BaseStep getNext() {
      return new PaymentStepTypeThree(this.stateMachine, this.context, 1, false);
   }
}
