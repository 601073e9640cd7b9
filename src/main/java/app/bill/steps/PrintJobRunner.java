/*
 * Runs a receipt print for a ReceiptPrintStep as a StepCallback, with a chosen delivery type and
 * printer id. execute sets the step's print fields, with no e-receipt prompt and no receipt URL,
 * then returns printReceipt's result. onStepResult casts that result to StepError and passes it to
 * the step's handleResult.
 */
package app.bill.steps;

import com.torvifen.cassanova.procedure.statemachine.entity.StepError;

import app.printing2.DeliveryType;
import app.printing2.PrintOptions;
import app.procedure.StepCallback;

public final class PrintJobRunner implements StepCallback {

   public PrintJobRunner(final ReceiptPrintStep printZecStep, final DeliveryType paperType, final String printerId) {
      this.printStep = printZecStep;
      this.paperType = paperType;
      this.printerId = printerId;
   }

   public final ReceiptPrintStep printStep;
   public final DeliveryType paperType;
   public final String printerId;

   @Override
   public final void onStepResult(final Object stepError) {
      printStep.handleResult((StepError)stepError);
   }

   @Override
   public final Object execute() {
      printStep.askEReceipt = false;
      printStep.printOptions = new PrintOptions(paperType, printerId);
      printStep.receiptUrl = null;

      return printStep.printReceipt();
   }
}
