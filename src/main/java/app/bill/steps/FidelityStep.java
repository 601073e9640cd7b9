package app.bill.steps;

import android.content.Context;

import app.procedure.AutomaticDrawerPaymentStep;
import app.procedure.BaseProcedure;
import app.procedure.BaseStep;

/**
 * Procedure step followed by {@link ReceiptStepTypeThree}.
 */
public final class FidelityStep extends AutomaticDrawerPaymentStep {
	/**
	 * Initializes a new instance of the {@link FidelityStep} class.
	 *
	 * @param stateMachine
	 *            {@link BaseProcedure} to execute this instance in.
	 * @param context
	 *            {@link Context} to use to resolve resource references.
	 */
	public FidelityStep(
			final BaseProcedure stateMachine, final Context context) {
		// Everything except what comes next is inherited from the drawer payment step.
		super(stateMachine, context);
	}

	/**
	 * Gets the next procedure step.
	 */
	@Override
	public BaseStep getNext() {
		// A new step instance is built on every call.
		return new ReceiptStepTypeThree(stateMachine, context);
	}
}
