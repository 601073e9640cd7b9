/*
 * StepProcedure whose successor is a PaymentStepTypeFour constructed with 3 and false;
 * PaymentStepTypeTwo creates this step with 1 and false, and both values go to StepProcedure.
 */
package app.bill.steps;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.StepProcedure;

public final class PaymentStepTypeThree extends StepProcedure {
   public PaymentStepTypeThree(final BaseProcedure stateMachine, final Context context, int mode, boolean flag) {
      super(stateMachine, context, mode, flag);
   }

   @Override
   public final BaseStep getNext() {
      return new PaymentStepTypeFour(this.stateMachine, this.context, 3, false);
   }
}
