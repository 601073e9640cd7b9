package app.bill.steps;

import android.content.Context;
import android.os.Bundle;

import api.FidelityGateway;
import api.ServiceException;
import app.procedure.StepCallback;
import app.procedure.StepNavigator;
import payment.PaymentType;
import fidelity.FidelitySystem;
import app.bill.totals.BillCalculator;
import app.payment.ReceiptHelper;
import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.res.StringIds;
import app.bill.totals.BillingUtils;
import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPrepaidTransaction;
import com.torvifen.cassanova.bl.fidelity.entity.FidelitySalesPoint;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPrepaidTransactionPostServiceImpl;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.service.entity.Device;
import com.torvifen.cassanova.bl.service.entity.enumeration.ModuleName;
import com.torvifen.cassanova.manager.ActivationManager;
import com.torvifen.cassanova.manager.ManagerUtils;
import com.torvifen.cassanova.procedure.statemachine.entity.StepError;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;
import com.torvifen.cassanova.storage.StorageHandle;

import java.math.BigDecimal;

/**
 * This type provides the Fidelity transaction procedure step.
 */
public final class FidelityPrepaidPaymentStep extends BaseStep
		implements StepCallback {
	/**
	 * Amount of the prepaid transaction; set by {@link #reset()}.
	 */
	public BigDecimal prepaidAmount;

	/**
	 * Initializes a new instance of the {@link FidelityPrepaidPaymentStep}
	 * class.
	 *
	 * @param stateMachine
	 *            {@link BaseProcedure} to execute this instance in.
	 * @param context
	 *            {@link Context} to use to resolve resource references.
	 */
	public FidelityPrepaidPaymentStep(
			final BaseProcedure stateMachine, final Context context) {
		super(stateMachine, context);
	}

	/**
	 * Handles the step result: <code>NULL</code> continues with the next
	 * step, a {@link StepError} fails the step.
	 */
	@Override
	public void onStepResult(final Object result) {
		// The result must be null or a StepError; any other type throws ClassCastException.
		StepError error = (StepError) result;

		if (error == null) {
			/* Continue to next step. */
			dispatchNext(this.getNext());
		} else {
			/* Step failed. */
			dispatchError(error);
		}
	}

	/**
	 * Executes the step.
	 *
	 * @return The step error if any, <code>NULL</code> otherwise.
	 */
	@Override
	public Object execute() {
		Bundle extras;

		extras = new Bundle();
		Bill bill = this.bill;

		FidelityPrepaidTransaction transaction = bill.getFidelityPrepayedTransaction();
		// Mutates the bill's own transaction. The amount is posted with its sign flipped, so 12.50
		// becomes -12.50.
		transaction.setAmount(this.prepaidAmount.negate());
		extras.putParcelable("com.torvifen.cassanova.asyncop:arg_transaction", transaction);

		Bundle arguments = extras;

		// Read back under the same key it was stored with; the two keys must match.
		transaction = arguments.getParcelable(
				"com.torvifen.cassanova.asyncop:arg_transaction");
		// A device must already be stored, because its id is sent with the post.
		Device device = StorageHandle.getInstance().getDevice();

		FidelityPrepaidTransactionPostServiceImpl service = new FidelityPrepaidTransactionPostServiceImpl();
		service.setFidelityPrepaidTransaction(transaction);
		service.setIdDevice(device.getId());

		extras = new Bundle();
		// Only ServiceException is turned into a step error, using its message as the code. Other
		// exceptions propagate.
		try {
			transaction = FidelityGateway.getInstance().postPrepaidTransaction(service);
			if (transaction != null) {
				extras.putParcelable(
						"com.torvifen.cassanova.asyncop:result_fidelity_prepaid_transaction",
						transaction);
			}
		} catch (ServiceException e) {
			extras.putString(
					"com.torvifen.cassanova.asyncop:result_exception_code",
					e.getMessage());
		}
		arguments = extras;

		StepErrorImpl error = null;
		// The presence of the exception key, not its value, or a missing transaction marks the failure.
		if (arguments.containsKey(
				"com.torvifen.cassanova.asyncop:result_exception_code")
				|| !arguments.containsKey(
						"com.torvifen.cassanova.asyncop:result_fidelity_prepaid_transaction")) {
			error = new StepErrorImpl();
			error.errorCode = arguments.getString(
					"com.torvifen.cassanova.asyncop:result_exception_code");
		} else {
			transaction = (FidelityPrepaidTransaction) arguments.get(
					"com.torvifen.cassanova.asyncop:result_fidelity_prepaid_transaction");

			// The bill's current updated balance is copied onto the returned transaction before
			// that transaction replaces the bill's.
			transaction.setUpdatedBalance(bill.getFidelityPrepayedTransaction().getUpdatedBalance());
			bill.setFidelityPrepayedTransaction(transaction);

			bill.setFidelitySystem(FidelitySystem.CASSANOVA);

			/* Fidelity account of the active sales point; NULL if it cannot be read. */
			ManagerUtils manager = ManagerUtils.getInstance();
			Long idFidelityAccount;
			// The sales point is read while holding the ManagerUtils singleton's lock. If
			// activation fails, the account id is left null.
			synchronized (manager) {
				try {
					FidelitySalesPoint salesPoint;
					salesPoint = ActivationManager.getInstance().getFidelitySalesPoint();
					idFidelityAccount = salesPoint.getIdFidelityAccount();
				} catch (app.service.ServiceException ignore) {
					idFidelityAccount = null;
				}
			}

			bill.setIdFidelityAccount(idFidelityAccount != null ? idFidelityAccount.toString() : null);
			bill.setIdFidelityIdentifier(transaction.getIdFidelityIdentifier() != null
					? transaction.getIdFidelityIdentifier().toString() : null);

			// Only the first FIDELITYCARD payment gets the fidelity ids, and a null payment list
			// is skipped.
			if (bill.getPayments() != null) {
				for (Payment payment : bill.getPayments()) {
					if (payment.getPaymentType().equals(PaymentType.FIDELITYCARD)) {
						payment.setIdFidelityTransaction(
								transaction.getId() != null ? transaction.getId().toString() : null);
						payment.setIdFidelityAccount(idFidelityAccount != null ? idFidelityAccount.toString() : null);
						payment.setIdFidelityIdentifier(transaction.getIdFidelityIdentifier() != null
								? transaction.getIdFidelityIdentifier().toString() : null);
						payment.setFidelitySystem(FidelitySystem.CASSANOVA);
						break;
					}
				}
			}
		}

		return error;
	}

	/**
	 * Starts the step when the bill has a fidelity prepaid amount to charge,
	 * otherwise moves on to the next step.
	 */
	@Override
	public void reset() {
		// Cleared on every reset, before deciding whether to run.
		this.started = Boolean.FALSE;

		Bill bill = this.bill;
		// The step runs only for a bill that is not prepaid, with fidelity_classic enabled and a
		// non-null card amount. Otherwise it goes straight to the next step.
		if (!ReceiptHelper.isPrepaid(bill)
				&& BillingUtils.isModuleEnabled(ModuleName.fidelity_classic.toString())) {
			this.prepaidAmount = BillCalculator.getFidelityCardAmount(bill);
			if (this.prepaidAmount != null) {
				this.start();
				// Returns without dispatching; the next step follows from onResult.
				StepNavigator.execute(this);

				return;
			}
		}

		this.dispatchNext(this.getNext());
	}

	/**
	 * Gets the localized name of the step.
	 */
	@Override
	public String getStepName() {
		return this.context.getString(StringIds.procedure_step_pay_fidelity);
	}

	/**
	 * Gets the next procedure step.
	 */
	@Override
	public BaseStep getNext() {
		return new ReceiptStepWrapper(stateMachine, context);
	}
}
