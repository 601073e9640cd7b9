/*
 * Charges a bill's fidelity-card amount against a prepaid NiceCard points campaign, or skips
 * straight to a ConditionalStep. reset starts the step and hands it to StepNavigator.execute only
 * when four conditions hold: the bill is not prepaid, the fidelity_nicecard module is enabled, the
 * prepaid NiceCard transaction has campaign type "points", and the FIDELITYCARD payment is
 * positive. execute builds a new transaction parameter from the prepaid one plus the stored amount
 * and a new duplication-check id. onStepResult receives a StepError or null and dispatches either
 * the error or the next step.
 */
package app.bill.steps;

import android.content.Context;
import android.os.Bundle;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardTransactionParam;
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.impl.NiceCardTransactionParamImpl;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.service.entity.enumeration.ModuleName;
import com.torvifen.cassanova.procedure.statemachine.entity.StepError;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import app.bill.totals.BillingUtils;
import payment.PaymentType;
import app.fidelity.FidelityBootstrap;
import app.payment.ReceiptHelper;
import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.res.StringIds;
import app.procedure.StepCallback;
import app.procedure.StepNavigator;
import app.util5.DeviceLicenseUtils;

public final class PointsNiceCardStep extends BaseStep implements StepCallback {

    // Amount paid with the fidelity card on a points campaign, or null
    public BigDecimal amount;

    public PointsNiceCardStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
    }
    
    /**
     * The same successor is used when the step runs and when reset skips it.
     */
    @Override
    public final BaseStep getNext() {
        return new ConditionalStep(stateMachine, context, 0, false);
    }
    
    @Override
    public final String getStepName() {
        return context.getString(StringIds.procedure_step_pay_point_nicecard);
    }
    
    @Override
    public final void reset() {
        Bill bill = this.bill;
        started = Boolean.FALSE;
        
        if (!ReceiptHelper.isPrepaid(bill)) {
            if (BillingUtils.isModuleEnabled(ModuleName.fidelity_nicecard.toString())) {
                // Cleared on every eligible reset, so an amount left from an earlier run cannot
                // start a transaction.
                amount = null;

                List<Payment> payments = bill.getPayments();
                // The null check comes first, so a bill with no prepaid transaction gets false
                // instead of a NullPointerException.
                boolean isPoints = bill.getNicecardPrepayedTransaction() != null && bill.getNicecardPrepayedTransaction().getCampaignType().equals("points");
                
                for (Iterator<Payment> iter = payments.iterator(); iter.hasNext(); ) {
                    Payment payment = iter.next();
                    
                    // Only the first FIDELITYCARD payment is considered, and break stops the loop
                    // even when it yields null. Example: 5.00 on a points campaign gives 5.00; 0
                    // or a non-points campaign gives null.
                    if (payment.getPaymentType().compareTo(PaymentType.FIDELITYCARD) == 0) {
                        amount = payment.getAmount().compareTo(BigDecimal.ZERO) > 0 && isPoints 
                                ? payment.getAmount() 
                                : null;
                        break;
                    }
                }
                
                // A non-null amount means every condition held; otherwise control falls through to
                // dispatchNext and the step is skipped.
                if (amount != null) {
                    start();
                    StepNavigator.execute(this);
                    return;
                }
            }
        }
        
        dispatchNext(getNext());
    }

    @Override
    public final void onStepResult(final Object result) {
        StepError stepError = (StepError) result;
        
        // A null result means success.
        if (stepError == null) {
            dispatchNext(getNext());
        } else {
            dispatchError(stepError);
        }
    }
    
    @Override
    public final Object execute() {
        Bill bill = this.bill;

        // There is no null check on the prepaid transaction: execute relies on reset reaching
        // start only when that transaction exists with campaign type "points".
        NiceCardTransactionParam nicecardPrepayedTransactionParam = bill.getNicecardPrepayedTransaction().getCampaignType().equals("points")
                ? bill.getNicecardPrepayedTransaction()
                : null;

        Bundle bundle = new Bundle();

        // Copies the token, campaign, member card and card value from the prepaid transaction, and
        // the promotion id only when it is present.
        NiceCardTransactionParam transaction = new NiceCardTransactionParamImpl();
        transaction.setToken(nicecardPrepayedTransactionParam.getToken());
        transaction.setIdCampaign(nicecardPrepayedTransactionParam.getIdCampaign());
        transaction.setIdMemberCard(nicecardPrepayedTransactionParam.getIdMemberCard());
        transaction.setCardValue(nicecardPrepayedTransactionParam.getCardValue());
        if (nicecardPrepayedTransactionParam.getIdPromotion() != null) {
            transaction.setIdPromotion(nicecardPrepayedTransactionParam.getIdPromotion());
        }
        transaction.setAmount(amount);
        // DeviceLicenseUtils.newUuid is called on each execute to supply the duplication-check
        // value.
        transaction.setDuplicationCheck(DeviceLicenseUtils.newUuid());
        bundle.putParcelable("com.torvifen.cassanova:nicecardtransaction", transaction);
        new Bundle();

        NiceCardTransactionParam registerTransaction = bundle.getParcelable("com.torvifen.cassanova:nicecardtransaction");

        FidelityBootstrap.initialize();
        throw null;
    }
}
