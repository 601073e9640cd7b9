/*
 * Runs the checks that come before a bill is printed or paid: a limit on demo bills, whether the
 * PayDesk app can take a payment, whether the PAX app is installed when only PAX devices serve a
 * card payment, and whether the bill's items form a valid bill. Each check returns a StepErrorImpl
 * with a localized message, or null when nothing blocks the bill. updateNoFiscalPrint instead
 * writes the no-fiscal flag onto every item of the step's bill. The checks read the context
 * inherited from BaseStep, and most of them also read the step's bill.
 */
package app.procedure;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioFilterImpl;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.service.entity.Activation;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;
import com.torvifen.cassanova.storage.StorageHandle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.bill.steps.BillActivityFactory;
import app.bill.totals.BillCalculator;
import app.bill.totals.BillingUtils;
import app.bill.totals.PaymentPrinterUtilsKt;
import app.lite.print.CreditNoteContext;
import app.payment.ReceiptHelper;
import payment.PaymentType;
import app.res.StringIds;
import app.exceptions.StorageException;

public abstract class BillValidationStep extends BaseStep {

    public BillValidationStep(BaseProcedure stateMachine, Context context) {
        super(stateMachine, context);
        // Building a validation step clears the procedure's active flag, which
        // PrintPresentBillStep.reset reads to decide whether to run or to skip to the next step.
        stateMachine.active =false;

    }

    @Override
    public void reset() {
        // Only the started flag is cleared; this reset neither starts the step nor dispatches
        // anything.
        started = false;
    }

    @Override
    public final String getStepName() {
        return "";
    }

    public final StepErrorImpl checkMaxBills() {
        StorageHandle sHandle = StorageHandle.getInstance();
        Context ctx = this.context;
        Activation activation = sHandle.getActivation();
        StepErrorImpl error;
        // A non-demo activation leaves no error so far. A missing or demo activation starts with
        // BillingUtils' printer error message, which is returned unless the count check below
        // replaces it.
        if (activation != null && !activation.getDemo()) {
            error = null;
        } else {
            error = new StepErrorImpl();
            error.message = BillingUtils.getPrinterErrorMessage(1,ctx);
        }
        try {
            // The count is taken whatever the activation state. More than 20 demo bills, so from
            // the 21st on, replaces any earlier result with the max-bills message.
            if (StorageHandle.getInstance().countDemoBills() > 20) {
                error = new StepErrorImpl();
                error.message = ctx.getString(StringIds.info_dialog_msg_max_bill_reached);
            }
            return error;
        } catch (StorageException e) {
            error = new StepErrorImpl();
            error.message = ctx.getString(StringIds.info_dialog_msg_max_bill_reached);
            return error;
        }
    }


    public final StepErrorImpl checkPayDeskAvailable(){

        if (this.stateMachine != null){
            // The check applies only when the pending step targets the PayDesk device; otherwise
            // null is returned.
            if(this.stateMachine.pendingStep != null && this.stateMachine.pendingStep.deviceType == PaxDeviceType.PAX_PAY_DESK){
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("paydesk")
                        .authority("payment");
                final Intent intentPayDesk = new Intent(Intent.ACTION_VIEW, builder.build());
                PackageManager packageManager = this.context.getPackageManager();
                boolean available = false;

                if (packageManager != null) {
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intentPayDesk, 0);
                    if (list != null && list.size() > 0)
                        available = true;
                }

                if(!available){
                    StepErrorImpl error = new StepErrorImpl();
                    error.message = this.context.getString(StringIds.payment_pay_desk_not_available);
                    return error;
                }
            }
        }
        return null;
    }

    public final StepErrorImpl checkPaxDevice(){

        if (this.stateMachine != null) {
            Context context = this.context;
            Bill bill = this.bill;

            for (Payment payment : bill.getPayments()) {
                // Only card payments need a device; other payment types are skipped.
                if (payment.getPaymentType().equals(PaymentType.CASHCARD) || payment.getPaymentType().equals(PaymentType.CREDITCARD)) {
                    ArrayList<String> deviceList = new ArrayList<>();
                    deviceList.add("PAX");
                    deviceList.add("INGENICO_EMV_IT");
                    deviceList.add("SUMUP");
                    deviceList.add("NEXI");
                    AlroVioFilterImpl pdf = new AlroVioFilterImpl();
                    // Storage is asked only for live devices whose model is among these four, as
                    // narrowed by getAvailableCashDevices.
                    pdf.setModel(BillingUtils.getAvailableCashDevices(deviceList));
                    pdf.setLive(Boolean.TRUE);

                    try {
                        List<AlroVio> devicesList = new ArrayList<>();
                        boolean allDevicesAreOfTypePax = true;
                        // A device is added at most once, on its first live mapping for this
                        // payment's type, because the break stops the scan of its other mappings.
                        for (AlroVio pDevice : (List<AlroVio>) StorageHandle.getInstance().getPaymentDevices(pdf).getRecords()) {
                            if (pDevice.getAlroVioMap() != null) {
                                for (AlroVioMap alroVioMap : pDevice.getAlroVioMap()) {
                                    if (alroVioMap.getPaymentType().compareTo(payment.getPaymentType()) == 0 && alroVioMap.getLive()) {
                                        devicesList.add(pDevice);
                                        if (pDevice.getModel().compareTo("PAX") != 0)
                                            allDevicesAreOfTypePax = false;
                                        break;
                                    }
                                }
                            }
                        }

                        // The PAX app is required only when at least one device matched and every
                        // matched device has model PAX. One non-PAX device, or no match at all,
                        // skips the check. The first card payment that fails it ends the method
                        // with the error.
                        if (devicesList.size() >= 1 && allDevicesAreOfTypePax) {
                            if (!PaymentPrinterUtilsKt.isPaxInstalled(context)) {
                                StepErrorImpl error = new StepErrorImpl();
                                error.message = context.getString(StringIds.payment_dialog_msg_pay_atm_error_pax);
                                return error;
                            }
                        }
                    } catch (StorageException e) {
                        // Devices could not be read: go on with the next payment
                    }
                }
            }
        }
        return null;
    }

    public final void updateNoFiscalPrint(){
        Bill bill = this.bill;
        if (bill != null && bill.getItems() != null){
            boolean allItemsNoFiscal = ReceiptHelper.allItemsNoFiscal(bill);
            for (BillItem billItem : bill.getItems()){
                // Outside a BillActivityFactory or CreditNoteContext procedure, every item's flag
                // is set to false.
                if (!(this.stateMachine instanceof BillActivityFactory) && !(this.stateMachine instanceof CreditNoteContext)){
                    billItem.setNoFiscalPrint(Boolean.FALSE);
                }
                else if (billItem.getDepartment() != null && billItem.getDepartment().getTax() != null){
                    // When all items are no-fiscal, the tax's noFiscalPrint flag applies;
                    // otherwise its mixed-receipt flag applies. A null flag counts as false.
                    if (allItemsNoFiscal){
                        billItem.setNoFiscalPrint(billItem.getDepartment().getTax().getNoFiscalPrint() != null ? billItem.getDepartment().getTax().getNoFiscalPrint() : false);
                    } else {
                        billItem.setNoFiscalPrint(billItem.getDepartment().getTax().getNoFiscalPrintOnMixedReceipt() != null ? billItem.getDepartment().getTax().getNoFiscalPrintOnMixedReceipt() : false);
                    }
                }
                else {
                    // Items without a department tax take the all-items result directly.
                    billItem.setNoFiscalPrint(allItemsNoFiscal);
                }
            }
        }
    }

    /**
     * The rules are checked in order, and the first broken one returns its error; null means the
     * bill passed. With no_fiscal true, the total, price and running-subtotal checks are skipped.
     */
    public final StepErrorImpl validateBill(Boolean no_fiscal) {


        Context ctx = this.context;
        Bill bill = this.bill;
        // An item list that exists but is empty is rejected; a null bill or a null list skips
        // every check.
        if (bill != null && bill.getItems() != null && bill.getItems().isEmpty()) {
            StepErrorImpl error = new StepErrorImpl();
            error.message = ctx.getString(StringIds.dialog_cant_print_empty_bill);
            return error;
        }


        // For fiscal bills, a negative sum of all items is rejected.
        if (bill != null && bill.getItems() != null && !no_fiscal) {
            BigDecimal billTotal = BillingUtils.getItemsTotal(bill.getItems());
            if (billTotal.compareTo(BigDecimal.ZERO) < 0) {
                StepErrorImpl error = new StepErrorImpl();
                error.message = ctx.getString(StringIds.dialog_invalid_bill_total);
                return error;
            }
        }

        if (bill != null && bill.getItems() != null) {
            int i = 0;
            for (BillItem item : bill.getItems()) {
                // A subtotal line cannot be the first item of the bill.
                if ((i == 0) && item.getSubtotal() != null && item.getSubtotal()) {
                    StepErrorImpl error = new StepErrorImpl();
                    error.message = ctx.getString(StringIds.dialog_invalid_bill_subtotal);
                    return error;

                }
                // Zero quantities fail as well as negative ones; a null quantity is not checked.
                if (item.getQuantity() != null && item.getQuantity().compareTo(BigDecimal.ZERO) <= 0) {
                    StepErrorImpl error = new StepErrorImpl();
                    error.message = ctx.getString(StringIds.dialog_invalid_bill_item_quantity);
                    return error;
                }
                if (!no_fiscal && item.getPrice() != null && item.getPrice().compareTo(BigDecimal.ZERO) < 0) {
                    StepErrorImpl error = new StepErrorImpl();
                    error.message = ctx.getString(StringIds.dialog_invalid_bill_item_price);
                    return error;
                }
                // On a fiscal bill, subtotal lines get the running-total check. Any other line
                // that is not a refund, including subtotal lines when no_fiscal is true, must have
                // a non-negative discounted amount from BillCalculator.
                if (!no_fiscal && item.getSubtotal() != null && item.getSubtotal()) {
                    // subList(0, i) holds only the items before this subtotal line. If two earlier
                    // items total 10 and -15, their sum of -5 makes the bill fail.
                    List<BillItem> tmp = bill.getItems().subList(0, i);
                    if (BillingUtils.getItemsTotal(tmp).compareTo(BigDecimal.ZERO) < 0) {
                        StepErrorImpl error = new StepErrorImpl();
                        error.message = ctx.getString(StringIds.dialog_invalid_bill_item_total);
                        return error;
                    }
                } else if (item.getRefund() == null || !item.getRefund())
                    if (BillCalculator.getItemDiscountedAmount(item, 2).compareTo(BigDecimal.ZERO) < 0) {
                        StepErrorImpl error = new StepErrorImpl();
                        error.message = ctx.getString(StringIds.dialog_invalid_bill_item_total);
                        return error;
                    }
                // i counts the items already checked, so it is the current item's index in the
                // subtotal checks.
                ++i;
            }
        }

        return null;
    }
}
