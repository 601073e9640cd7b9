package app.bill.steps;

import android.content.Context;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.StepProcedure;

/**
 * Procedure step followed by {@link ReceiptStepTypeTwo}.
 */
public final class ConditionalStep extends StepProcedure {
	/**
	 * Initializes a new instance of the {@link ConditionalStep} class.
	 *
	 * @param stateMachine
	 *            {@link BaseProcedure} to execute this instance in.
	 * @param context
	 *            {@link Context} to use to resolve resource references.
	 */
	public ConditionalStep(final BaseProcedure stateMachine,
			final Context context, final int name, final boolean priority) {
		// The name and priority are passed to the base unchanged.
		super(stateMachine, context, name, priority);
	}

	/**
	 * Gets the next procedure step.
	 */
	@Override
	public BaseStep getNext() {
		// A new step instance is built on every call.
		return new ReceiptStepTypeTwo(stateMachine, context);
	}
}
