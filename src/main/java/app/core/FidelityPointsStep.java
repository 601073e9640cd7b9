/*
 * Awards fidelity points for a bill in the two phases of a procedure step. execute works out the
 * amount that earns points and builds one ACHIEVEMENT transaction for each selected campaign that
 * the amount reaches. It posts them all through FidelityGateway and records the returned balances
 * on the bill as BillCampaign entries. onStepResult receives what execute returned and either
 * moves the step on or dispatches an error. The phases share state through the bill: execute sets
 * its fidelityTransactionDone flag, and onStepResult branches on it.
 */
package app.core;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillCampaign;
import com.torvifen.cassanova.bl.bill.entity.impl.BillCampaignImpl;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsAccount;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsAccountResponse;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgram;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsTransaction;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsTransactionEntity;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPointsTransactionEntityImpl;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPointsTransactionImpl;
import com.torvifen.cassanova.bl.fidelity.entity.impl.PointsTransactionImpl;
import com.torvifen.cassanova.bl.service.entity.Device;
import com.torvifen.cassanova.manager.ActivationManager;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;
import com.torvifen.cassanova.storage.StorageHandle;

import api.FidelityGateway;
import api.ServiceException;

import app.bill.totals.BillingUtils;
import app.procedure.BaseStep;
import app.res.StringIds;

import fidelity.FidelityPointsTransactionType;
import fidelity.FidelitySystem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.LinkedList;

import payment.PaymentType;

import app.procedure.StepCallback;

public final class FidelityPointsStep implements StepCallback {
    /**
     * The procedure step being driven. Both methods cast it to app.procedure.FidelityPointsStep to
     * reach its bill, context and dispatch methods.
     */
    public final Object factory;

    public FidelityPointsStep(Object obj) {
        this.factory = obj;
    }

    @Override
    public void onStepResult(Object obj) {
        FidelityPointsAccountResponse fidelityPointsAccountResponse = (FidelityPointsAccountResponse) obj;
        BaseStep fidelityPointsStep = (app.procedure.FidelityPointsStep) this.factory;
        Bill bill = fidelityPointsStep.bill;
        // A false flag means no points transaction needs confirming, so the step continues without
        // looking at the response.
        if (!bill.getFidelityTransactionDone()) {
            fidelityPointsStep.dispatchNext(fidelityPointsStep.getNext());
        } else if (bill.getCustomer().getCampaign() != null && bill.getCustomer().getCampaign().size() != 0) {
            // A null response counts as a failure and is reported with the localized generic
            // fidelity error message. execute returns null when the post fails with a
            // ServiceException. A zero total count is treated the same way.
            if (fidelityPointsAccountResponse == null || fidelityPointsAccountResponse.getTotalCount().intValue() == 0) {
                StepErrorImpl stepErrorImpl = new StepErrorImpl();
                stepErrorImpl.message = fidelityPointsStep.context.getString(StringIds.info_dialog_fidelity_generic_error);
                fidelityPointsStep.dispatchError(stepErrorImpl);
            } else {
                // Only the customer's first fidelity identifier is used. Its id and the account id
                // are stored on the bill as strings, along with FidelitySystem.CASSANOVA. If the
                // fidelity customer or that identifier is missing, the step still continues, just
                // without them.
                if (bill.getCustomer().getFidelityCustomer() != null && bill.getCustomer().getFidelityCustomer().getFidelityIdentifiers() != null && bill.getCustomer().getFidelityCustomer().getFidelityIdentifiers().get(0) != null) {
                    bill.setIdFidelityIdentifier(bill.getCustomer().getFidelityCustomer().getFidelityIdentifiers().get(0).getId().toString());
                    bill.setIdFidelityAccount(bill.getCustomer().getFidelityCustomer().getIdFidelityAccount().toString());
                    bill.setFidelitySystem(FidelitySystem.CASSANOVA);
                }
                fidelityPointsStep.dispatchNext(fidelityPointsStep.getNext());
            }
        } else {
            fidelityPointsStep.dispatchNext(fidelityPointsStep.getNext());
        }
    }

    @Override
    public Object execute() {
        BaseStep fidelityPointsStep = (app.procedure.FidelityPointsStep) this.factory;
        LinkedList<FidelityPointsTransactionEntity> linkedList = new LinkedList<>();
        FidelityPointsAccountResponse fidelityPointsAccountResponse = null;
        try {
            Bill bill = fidelityPointsStep.bill;
            BigDecimal amount = bill.getAmount();
            // The amount that earns points is the bill total, reduced by prepaid fidelity or
            // Talrotix payments unless the bill already has a FIDELITYCARD payment.
            if (bill.getFidelityPrepayedTransaction() != null || bill.getTalrotixPrepayedTransaction() != null) {
                if (!BillingUtils.hasPaymentType(bill, PaymentType.FIDELITYCARD)) {
                    if (bill.getFidelityPrepayedTransaction() != null) {
                        // With a bonus, only the net prepaid part is deducted. E.g. total 50,
                        // prepaid -20, bonus -5 gives 50 - (20 - 5) = 35; without a bonus it gives
                        // 50 - 20 = 30. Taking absolute values makes the sign of the stored
                        // amounts irrelevant.
                        if (bill.getFidelityPrepayedTransaction().getBonus() != null) {
                            amount = bill.getAmount().subtract(bill.getFidelityPrepayedTransaction().getAmount().abs().subtract(bill.getFidelityPrepayedTransaction().getBonus().abs()));
                        } else {
                            amount = bill.getAmount().subtract(bill.getFidelityPrepayedTransaction().getAmount().abs());
                        }
                    }
                    // When both prepaid transactions exist, this replaces the fidelity-adjusted
                    // value: only the Talrotix amount is taken from the full bill amount.
                    if (bill.getTalrotixPrepayedTransaction() != null) {
                        amount = bill.getAmount().subtract(bill.getTalrotixPrepayedTransaction().getAmount().abs());
                    }
                }
            }
            // Reset before the loop, so the flag ends true only if at least one campaign produced
            // a transaction on this run.
            bill.setFidelityTransactionDone(Boolean.FALSE);
            Device device = StorageHandle.getInstance().getDevice();
            for (FidelityPointsProgram fidelityPointsProgram : bill.getCustomer().getCampaign()) {
                // A campaign qualifies when it is selected and the amount reaches at least one
                // unit of its currency conversion factor.
                if (fidelityPointsProgram.getSelected() && amount.compareTo(fidelityPointsProgram.getCurrencyConversionFactor()) >= 0) {
                    bill.setFidelityTransactionDone(Boolean.TRUE);
                    FidelityPointsTransaction fidelityPointsTransactionImpl = new FidelityPointsTransactionImpl();
                    // Like onStepResult, this uses the first fidelity identifier, so get(0) needs
                    // a non-empty identifier list here.
                    fidelityPointsTransactionImpl.setIdFidelityPointsAccount(bill.getCustomer().getFidelityCustomer().getIdFidelityAccount());
                    fidelityPointsTransactionImpl.setIdFidelityIdentifier(bill.getCustomer().getFidelityCustomer().getFidelityIdentifiers().get(0).getId());
                    fidelityPointsTransactionImpl.setIdBill(bill.getId());
                    fidelityPointsTransactionImpl.setIdUserApp(bill.getIdUserApp());
                    fidelityPointsTransactionImpl.setIdDevice(device.getId());
                    fidelityPointsTransactionImpl.setIdFidelitySalesPoint(ActivationManager.getInstance().getFidelitySalesPoint().getId());
                    fidelityPointsTransactionImpl.setDate(new Date());
                    fidelityPointsTransactionImpl.setFidelityPointsTransactionType(FidelityPointsTransactionType.ACHIEVEMENT);
                    fidelityPointsTransactionImpl.setIdDevice(device.getId());
                    // Points are the integer part of (amount / currency factor, rounded HALF_UP to
                    // 2 places) times the integer part of the points factor. E.g. 35 / 10 = 3.50,
                    // truncated to 3, times factor 2 gives 6 points. 29.996 / 10 rounds up to 3.00
                    // before truncation, giving 3.
                    fidelityPointsTransactionImpl.setAmount(new BigDecimal(amount.divide(fidelityPointsProgram.getCurrencyConversionFactor(), 2, RoundingMode.HALF_UP).toBigInteger().multiply(fidelityPointsProgram.getPointsConversionFactor().toBigInteger())));
                    FidelityPointsTransactionEntity fidelityPointsTransactionEntityImpl = new FidelityPointsTransactionEntityImpl();
                    fidelityPointsTransactionEntityImpl.setFidelityPointsTransaction(fidelityPointsTransactionImpl);
                    fidelityPointsTransactionEntityImpl.setIdFidelityPointsProgram(fidelityPointsProgram.getId());
                    linkedList.add(fidelityPointsTransactionEntityImpl);
                }
            }
            Long idDevice = device.getId();
            String id = bill.getCustomer().getId();
            // hasSalesPoint is true exactly when the customer carries an idSalesPoint.
            boolean hasSalesPoint = true;
            if (bill.getCustomer().getIdSalesPoint() == null) {
                hasSalesPoint = false;
            }
            PointsTransactionImpl pointsTransactionImpl = new PointsTransactionImpl(0);
            pointsTransactionImpl.idDevice = idDevice;
            pointsTransactionImpl.idCustomer = id;
            pointsTransactionImpl.hasSalesPoint = hasSalesPoint;
            pointsTransactionImpl.transactions = linkedList;
            // The request is posted even when no campaign qualified, in which case it carries an
            // empty transaction list. The response's records are points accounts tagged with a
            // program id.
            fidelityPointsAccountResponse = FidelityGateway.getInstance().postPointsTransaction(pointsTransactionImpl);
            LinkedList<BillCampaign> linkedList2 = new LinkedList<>();
            // Each returned account is matched to a customer campaign by comparing program ids as
            // strings. The first match yields a BillCampaign with the campaign's name and the
            // account amount as its balance. Accounts with no matching campaign are skipped.
            for (FidelityPointsAccount fidelityPointsAccount : fidelityPointsAccountResponse.getRecords()) {
                String obj = fidelityPointsAccount.getIdFidelityPointsProgram().toString();
                for (FidelityPointsProgram next : bill.getCustomer().getCampaign()) {
                    if (obj.equals(next.getId().toString())) {
                        String name = next.getName();
                        BigDecimal amount2 = fidelityPointsAccount.getAmount();
                        BillCampaignImpl billCampaignImpl = new BillCampaignImpl();
                        billCampaignImpl.setCampaignName(name);
                        billCampaignImpl.setBalance(amount2);
                        linkedList2.add(billCampaignImpl);
                        break;
                    }
                }
            }
            // The bill's campaign list is replaced, not merged, with the balances from this
            // response.
            bill.setBillCampaign(linkedList2);
            return fidelityPointsAccountResponse;
        } catch (app.service.ServiceException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return fidelityPointsAccountResponse;
    }
}
