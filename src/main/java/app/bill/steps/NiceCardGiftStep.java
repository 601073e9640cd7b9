package app.bill.steps;

import android.content.Context;
import android.os.Bundle;

import app.bill.totals.BillingUtils;
import payment.PaymentType;
import app.payment.ReceiptHelper;
import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.res.StringIds;
import app.fidelity.FidelityBootstrap;
import app.procedure.StepCallback;
import app.procedure.StepNavigator;
import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardTransactionParam;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.service.entity.enumeration.ModuleName;
import com.torvifen.cassanova.procedure.statemachine.entity.StepError;

import java.math.BigDecimal;
import java.util.List;

/**
 * This type provides the Nice Card prepaid procedure step.
 */
public final class NiceCardGiftStep extends BaseStep
		implements StepCallback {
	/**
	 * Amount of the fidelity card payment; set by {@link #reset()}.
	 */
	public BigDecimal amount;

	/**
	 * Initializes a new instance of the {@link NiceCardGiftStep} class.
	 *
	 * @param stateMachine
	 *            {@link BaseProcedure} to execute this instance in.
	 * @param context
	 *            {@link Context} to use to resolve resource references.
	 */
	public NiceCardGiftStep(
			final BaseProcedure stateMachine, final Context context) {
		super(stateMachine, context);
	}

	/**
	 * Handles the step result.
	 *
	 * @param result
	 *            {@link StepError} upon failure or <code>NULL</code>
	 *            otherwise.
	 */
	@Override
	public void onStepResult(final Object result) {
		// The result must be null or a StepError; any other type throws ClassCastException.
		StepError error = (StepError) result;

		if (error == null) {
			dispatchNext(this.getNext());
		} else {
			/* Step failed. */
			dispatchError(error);
		}
	}

	/**
	 * Executes the step. Sets the amount on the bill's Nice Card transaction
	 * and always ends in a {@link NullPointerException}.
	 */
	@Override
	public Object execute() {
		Bundle extras;

		extras = new Bundle();
		Bill bill = this.bill;

		NiceCardTransactionParam transaction = bill.getNicecardPrepayedTransaction();
		// Mutates the bill's own transaction, so the amount stays on the bill.
		transaction.setAmount(this.amount);
		extras.putParcelable("com.torvifen.cassanova:nicecardtransaction", transaction);

		new Bundle();
		NiceCardTransactionParam request = (NiceCardTransactionParam) extras.getParcelable(
				"com.torvifen.cassanova:nicecardtransaction");
		FidelityBootstrap.getInstance();
		/* Always fails here with a NullPointerException. */
		throw null;
	}

	/**
	 * Starts the step when a gift campaign applies to a positive fidelity
	 * card payment, otherwise moves on to the next step.
	 */
	@Override
	public void reset() {
		this.started = Boolean.FALSE;

		Bill bill = this.bill;
		if (!ReceiptHelper.isPrepaid(bill)
				&& BillingUtils.isModuleEnabled(ModuleName.fidelity_nicecard.toString())) {
			List<Payment> payments = bill.getPayments();

			// Stays false with no Nice Card transaction. A null campaign type on an existing
			// transaction throws.
			boolean gift = false;
			if (bill.getNicecardPrepayedTransaction() != null) {
				gift = bill.getNicecardPrepayedTransaction().getCampaignType().equals("gift");
			}

			BigDecimal amount = null;
			// The payment list must be non-null. Only the first FIDELITYCARD payment is checked,
			// and it needs a positive amount and a "gift" campaign.
			for (Payment payment : payments) {
				if (payment.getPaymentType().compareTo(PaymentType.FIDELITYCARD) == 0) {
					if ((payment.getAmount().compareTo(BigDecimal.ZERO) > 0) && gift) {
						amount = payment.getAmount();
					} else {
						amount = null;
					}
					break;
				}
			}

			// Stored before the check, so a skipped step leaves amount null.
			this.amount = amount;
			if (amount != null) {
				this.start();
				StepNavigator.execute(this);
				return;
			}
		}

		this.dispatchNext(this.getNext());
	}

	/**
	 * Gets the localized name of the step.
	 *
	 * @return The localized name of the step.
	 */
	@Override
	public String getStepName() {
		return this.context.getString(StringIds.procedure_step_pay_nicecard);
	}

	/**
	 * Gets the next procedure step.
	 *
	 * @return The {@link BaseStep} of the next procedure step.
	 */
	@Override
	public BaseStep getNext() {
		// The discount step runs after the gift step, whether or not the gift step started.
		return new NiceCardDiscountStep(this.stateMachine, this.context);
	}
}
