package app.bill.steps;

import android.content.Context;
import android.os.Bundle;

import app.bill.totals.BillingUtils;
import payment.PaymentType;
import app.payment.ReceiptHelper;
import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.res.StringIds;
import app.util5.DeviceLicenseUtils;
import app.fidelity.FidelityBootstrap;
import app.procedure.StepCallback;
import app.procedure.StepNavigator;
import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardTransactionParam;
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.impl.NiceCardTransactionParamImpl;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.service.entity.enumeration.ModuleName;
import com.torvifen.cassanova.procedure.statemachine.entity.StepError;

import java.math.BigDecimal;
import java.util.List;

/**
 * This type provides the Nice Card discount procedure step.
 */
public final class NiceCardDiscountStep extends BaseStep
		 implements StepCallback {
	/**
	 * Amount of the fidelity card payment; set by {@link #reset()}.
	 */
	public BigDecimal amount;

	/**
	 * Initializes a new instance of the {@link NiceCardDiscountStep} class.
	 *
	 * @param stateMachine
	 *            {@link BaseProcedure} to execute this instance in.
	 * @param context
	 *            {@link Context} to use to resolve resource references.
	 */
	public NiceCardDiscountStep(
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
			dispatchNext(this.getNext());
		} else {
			/* Step failed. */
			dispatchError(error);
		}
	}

	/**
	 * Executes the step. Builds the discount transaction parameters and
	 * always ends in a {@link NullPointerException}.
	 */
	@Override
	public Object execute() {
		Bundle extras;

		Bill bill = this.bill;

		NiceCardTransactionParam transaction = null;
		// When started from reset, the bill's Nice Card transaction is non-null and has a
		// "discount" campaign, so transaction is set.
		if (bill.getNicecardPrepayedTransaction().getCampaignType().equals("discount")) {
			transaction = bill.getNicecardPrepayedTransaction();
		}

		extras = new Bundle();
		NiceCardTransactionParam param = new NiceCardTransactionParamImpl();
		param.setToken(transaction.getToken());
		param.setIdCampaign(transaction.getIdCampaign());
		param.setIdMemberCard(transaction.getIdMemberCard());
		param.setCardValue(transaction.getCardValue());
		if (transaction.getIdPromotion() != null) {
			param.setIdPromotion(transaction.getIdPromotion());
		}
		param.setAmount(this.amount);
		// A fresh UUID is made on each run, so every execution builds a distinct request.
		param.setDuplicationCheck(DeviceLicenseUtils.newUuid());
		extras.putParcelable("com.torvifen.cassanova:nicecardtransaction", param);

		new Bundle();
		NiceCardTransactionParam request = (NiceCardTransactionParam) extras.getParcelable(
				"com.torvifen.cassanova:nicecardtransaction");
		FidelityBootstrap.getInstance();
		/* Always fails here with a NullPointerException. */
		throw null;
	}

	/**
	 * Starts the step when a discount campaign applies to a positive fidelity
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
			boolean giving = false;
			if (bill.getNicecardPrepayedTransaction() != null) {
				giving = bill.getNicecardPrepayedTransaction().getCampaignType().equals("discount");
			}

			BigDecimal amount = null;
			// The payment list must be non-null. Only the first FIDELITYCARD payment is checked; a
			// zero or negative amount leaves amount null.
			for (Payment payment : payments) {
				if (payment.getPaymentType().compareTo(PaymentType.FIDELITYCARD) == 0) {
					if ((payment.getAmount().compareTo(BigDecimal.ZERO) > 0) && giving) {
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
		return this.context.getString(StringIds.procedure_step_pay_discount_nicecard);
	}

	/**
	 * Gets the next procedure step.
	 *
	 * @return The {@link BaseStep} of the next procedure step.
	 */
	@Override
	public BaseStep getNext() {
		// The order is gift, then discount, then points.
		return new PointsNiceCardStep(this.stateMachine, this.context);
	}
}
