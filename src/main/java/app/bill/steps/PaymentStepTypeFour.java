/*
 * StepProcedure built with a mode and flag from its creator; PaymentStepTypeThree creates it with
 * 3 and false, and its successor is a PrinterStepFive on the same procedure.
 */
package app.bill.steps;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.StepProcedure;

public final class PaymentStepTypeFour extends StepProcedure {
   public PaymentStepTypeFour(final BaseProcedure stateMachine, final Context context, int mode, boolean flag) {
      super(stateMachine, context, mode, flag);
   }

   @Override
   public final BaseStep getNext() {
      return new PrinterStepFive(this.stateMachine, this.context);
   }
}
