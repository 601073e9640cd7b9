/*
 * Takes a bill's cash payment through an automatic cash drawer. reset() finds the bill's cash
 * payment and collects the live payment devices whose model is in the supported list and that map
 * the cash payment type as live. It then zeroes a fresh drawer status and either skips the step,
 * only saves state when several devices exist, or keeps the single device and hands the step to
 * StepNavigator. execute() builds a driver for that device's model, usually from the device's JSON
 * config, registers this step as its listener and starts the payment. It turns the returned
 * response into a StepError or null; on OK it writes the paid amount and change onto the payment
 * and the bill. onDrawerStatusChanged() keeps the latest pushed status and saves procedure state
 * on the main thread, and onIdle() cancels the driver.
 */
package app.procedure;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.payment.device.cashdro.entity.CashDroConfig;
import com.torvifen.cassanova.bl.payment.device.cashdro.entity.impl.CashDroConfigImpl;
import com.torvifen.cassanova.bl.payment.device.cashlogy.entity.CashlogyConfig;
import com.torvifen.cassanova.bl.payment.device.cashlogy.entity.impl.CashlogyConfigImpl;
import com.torvifen.cassanova.bl.payment.device.cashmatic.entity.CashmaticConfig;
import com.torvifen.cassanova.bl.payment.device.cashmatic.entity.impl.CashmaticConfigImpl;
import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AutomaticDrawerStatusImpl;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioFilterImpl;
import com.torvifen.cassanova.bl.payment.device.vne.entity.VNEConfig;
import com.torvifen.cassanova.bl.payment.device.vne.entity.impl.VNEConfigImpl;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.CashinfinityAutomaticDrawer;
import com.torvifen.cassanova.procedure.statemachine.entity.StepError;
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl;
import com.torvifen.cassanova.storage.StorageHandle;

import app.inventory.model.AutomaticDrawerListener;
import app.bill.totals.BillingUtils;
import app.device.cashdro.CashDroClient;
import app.drawer.TcpDrawerDevice;
import app.payment.ReceiptHelper;
import app.res.StringIds;
import app.exceptions.StorageException;
import payment.drawer.AutomaticDrawerClient;
import device.DrawerStatusMapper;
import drawerstatus.AutomaticDrawerOperation;
import drawerstatus.DrawerOperationResult;
import payment.PaymentType;
import vne.DrawerCallbacks;

import java.util.Objects;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;

import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cash payment step for an automatic cash drawer. reset() picks the cash payment and the live
 * drawer devices. execute() runs the payment on the chosen device. onStepResult()
 * moves to the next step on success or dispatches the error.
 */
public abstract class AutomaticDrawerPaymentStep extends BaseStep implements StepCallback, AutomaticDrawerListener
{
    /**
     * Device that execute() pays on; reset() sets it only when exactly one matching device is
     * found.
     */
    public AlroVio device;
    /**
     * Live cash devices found by the latest reset(), each added at most once.
     */
    public ArrayList<AlroVio> devices;
    /**
     * Cash payment of the bill; when the bill holds several CASH payments, reset() keeps the last
     * one.
     */
    public Payment payment;
    /**
     * Replaced by the status each driver call returns and by every update pushed to
     * onDrawerStatusChanged().
     */
    public AutomaticDrawerStatus drawerStatus;
    /**
     * Created anew in execute() for the device's model; onIdle() calls cancel() on whatever driver
     * it holds.
     */
    public DrawerStatusMapper drawerDriver;

    public AutomaticDrawerPaymentStep(final BaseProcedure stateMachine, final Context context) {
        super(stateMachine, context);
    }


    @Override
    public void reset() {

        // Becomes 1 once at least one device is found; left at 0, the step is skipped further
        // down.
        int dispsPresent = 0;
        started = Boolean.FALSE;
        if (!ReceiptHelper.isPrepaid(this.bill) ) {

            PaymentType paymentType = null;
            // No break, so a later CASH payment overwrites an earlier one. With no CASH payment,
            // paymentType stays null and no device lookup is done.
            for (final Payment p : bill.getPayments()) {
                if (p.getPaymentType().equals(PaymentType.CASH)) {
                    payment = p;
                    paymentType = p.getPaymentType();
                }
            }

            // A new list on every reset, so devices found by an earlier run never carry over.
            devices = new ArrayList<>();

            if (paymentType != null) {

                // These names must match the cases in execute(). A model listed here
                // but not handled there falls through to a null result, and the step advances with
                // no payment taken.
                final ArrayList<String> filteredDeviceModels = new ArrayList<>();
                filteredDeviceModels.add("CASHMATIC");
                filteredDeviceModels.add("CASHDRO");
                filteredDeviceModels.add("CASHINFINITY");
                filteredDeviceModels.add("GLORY CI-10");
                filteredDeviceModels.add("VNE_AUTOMATIC_CASH");
                filteredDeviceModels.add("CASHLOGY");

                final AlroVioFilterImpl filter = new AlroVioFilterImpl();
                // The model filter is what BillingUtils.getAvailableCashDevices returns for the
                // names above, and only live devices are queried.
                filter.setModel(BillingUtils.getAvailableCashDevices(filteredDeviceModels));
                filter.setLive(Boolean.TRUE);

                try {
                    // A device qualifies only through one of its payment-type maps: the map must
                    // name the cash payment type and be live itself.
                    for (final AlroVio dev : (Collection<AlroVio>) StorageHandle.getInstance().getPaymentDevices(filter).getRecords()) {
                        if (dev.getAlroVioMap() != null) {
                            for (final AlroVioMap alroVioMap : dev.getAlroVioMap()) {
                                // The break below adds a device once even when several of its maps
                                // match.
                                if ((alroVioMap.getPaymentType().compareTo(paymentType) == 0)) {

                                    if (alroVioMap.getLive()) {
                                        devices.add(dev);
                                        break;
                                    }
                                }
                            }
                        }

                    }

                } catch (StorageException se) {
                    // A storage failure reports a transaction error and returns before the drawer
                    // status is built or any navigation happens.
                    final StepErrorImpl error = new StepErrorImpl();
                    error.message = context.getString(StringIds.info_dialog_msg_transaction_error);
                    dispatchError(error);
                    return;
                }
            }

            drawerStatus = new AutomaticDrawerStatusImpl();
            // Every amount starts at zero with the billing scale, e.g. 0.00 with two decimal
            // places.
            drawerStatus.setChange(BigDecimal.ZERO.setScale(BillingUtils.decimalPlaces, RoundingMode.HALF_DOWN));

            drawerStatus.setMissingChange(BigDecimal.ZERO.setScale(BillingUtils.decimalPlaces, RoundingMode.HALF_DOWN));

            drawerStatus.setPaid(BigDecimal.ZERO.setScale(BillingUtils.decimalPlaces, RoundingMode.HALF_DOWN));

            drawerStatus.setAutomaticDrawerOperation(AutomaticDrawerOperation.PAYMENT);
            drawerStatus.setOpen(Boolean.TRUE);

            if (!devices.isEmpty()) {
                dispsPresent = 1;
                // With several devices, no device is chosen here and no background work starts.
                // The state is only saved. execute() reads the device field, so it
                // must be set before this step runs.
                if (devices.size() > 1) {
                    // The status carries the amount to collect, taken from the cash payment.
                    drawerStatus.setAmount(payment.getAmount());
                    this.start();
                    stateMachine.saveState(null);
                    return;
                } else {
                    drawerStatus.setAmount(payment.getAmount());
                    device = devices.get(0);
                }
            }

            // compareTo ignores scale, so a cash payment of 0.00 counts as zero here and the step
            // moves on without touching a drawer.
            if (dispsPresent == 0
                || (payment != null && payment.getAmount().compareTo(BigDecimal.ZERO) == 0)) {
                dispatchNext(getNext());
                return;
            }
        } else {
            // Prepaid bills skip the drawer payment
            dispatchNext(getNext());
            return;
        }

        // Marks the step started, then passes it to StepNavigator to run.
        this.start();
        StepNavigator.execute(this);
    }


    @Override
    public void onStepResult(final Object result) {
        // A StepError from execute() is a failure; null covers OK, any response without a case,
        // and models execute() does not handle.
        StepError error = (StepError)result;
        if (error != null) {
            this.dispatchError(error);
        } else {
            this.dispatchNext(getNext());
        }
    }


    @Override
    public String getStepName() {
        // Returns the same step name whatever the device model.
        return context.getString(StringIds.procedure_step_cashmatic);
    }

    /**
     * Cancels the drawer operation started in execute().
     */
    @Override
    public void onIdle() {
        drawerDriver.cancel();
    }


    @Override
    public void onDrawerStatusChanged(final AutomaticDrawerStatus drawerStatus) {

        // Keeps the newest status, so the saved state reflects the drawer's progress.
        this.drawerStatus = drawerStatus;

        // saveState is posted to the main thread's Looper rather than called directly, so it runs
        // there whatever thread delivered the update.
        final Handler handler = new Handler(Looper.getMainLooper());
        final BaseProcedure procedure = this.stateMachine;
        // Fails right away in the calling thread if no procedure is set, instead of later inside
        // the posted runnable.
        Objects.requireNonNull(procedure);
        handler.post(() -> procedure.saveState(null));
    }

    @Override
    public Object execute() {

        // Switching on a String needs device and its model to be non-null, so reset() or the
        // caller must have set device before this runs.
        switch (device.getModel()) {

            case "CASHLOGY":

                try {
                    // The device config is a JSON string; a parse or mapping failure is caught
                    // below and returns the generic failure message.
                    final JSONObject configJson = new JSONObject(device.getConfig());
                    final CashlogyConfig config = JSONSerializer.getInstance().fromJSON(configJson, CashlogyConfigImpl.class);
                    drawerDriver = new TcpDrawerDevice(config.getAddress(), config.getPort());

                    AutomaticDrawerStatus automaticDrawerStatus;
                    // The listener is set before startPayment so updates sent during the payment
                    // reach onDrawerStatusChanged().
                    this.drawerDriver.setListener(this);

                    automaticDrawerStatus = this.drawerDriver.startPayment(this.payment.getAmount());
                    this.drawerStatus = automaticDrawerStatus;

                    // FAILURE, CANCELED, OFF_LINE and NOT_ENOUGH_CHANGE all return the same
                    // failure message and leave payment and bill untouched.
                    switch (automaticDrawerStatus.getAutomaticDrawerResponse()) {
                        case FAILURE:
                        case CANCELED:
                        case OFF_LINE:
                        case NOT_ENOUGH_CHANGE:
                            final StepErrorImpl errorResponse = new StepErrorImpl();
                            errorResponse.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                            return errorResponse;

                        case OK:
                            // An OK payment still fails when the drawer owes change it could not
                            // give, e.g. missing change 0.50.
                            if(drawerStatus.getMissingChange().compareTo(BigDecimal.ZERO) > 0){
                                final StepErrorImpl errorResponse2 = new StepErrorImpl();
                                errorResponse2.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                                return errorResponse2;
                            }
                            // The drawer's paid amount and change replace the cash payment's
                            // values, and the bill's change matches them.
                            payment.setAmount(drawerStatus.getPaid());
                            payment.setChange(drawerStatus.getChange());
                            final BigDecimal change = drawerStatus.getChange();
                            bill.setChange(change);
                            break;

                        default:
                            break;
                    }
                }catch (JSONSerializerException | JSONException ex) {
                    final StepErrorImpl errorResponse = new StepErrorImpl();
                    errorResponse.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                    return errorResponse;
                }
                break;

            case "CASHINFINITY":
            case "GLORY CI-10": {

                // The amount due is read before the payment is overwritten, because the change is
                // computed from it.
                final BigDecimal amount = payment.getAmount();

                // This model reads no config; the driver is built from the context alone.
                drawerDriver = new CashinfinityAutomaticDrawer(context, null);
                drawerDriver.setListener(this);

                AutomaticDrawerStatus automaticDrawerStatus;

                automaticDrawerStatus = drawerDriver.startPayment(amount);
                drawerStatus = automaticDrawerStatus;

                switch (automaticDrawerStatus.getAutomaticDrawerResponse()) {

                    case FAILURE:
                    case CANCELED:
                    case OFF_LINE:
                    case NOT_ENOUGH_CHANGE:
                        final StepErrorImpl errorResponse = new StepErrorImpl();
                        errorResponse.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                        return errorResponse;

                    case OK:
                        // Change is derived here, not taken from the drawer: due 12.50, paid 20.00
                        // gives change 7.50, and the payment amount becomes 20.00.
                        final BigDecimal change = drawerStatus.getPaid().subtract(amount);
                        payment.setAmount(drawerStatus.getPaid());
                        payment.setChange(change);
                        bill.setChange(change);
                        break;

                    default:
                        break;
                }
                break;
            }

            case "VNE_AUTOMATIC_CASH":
                try {
                    final JSONObject configJson = new JSONObject(device.getConfig());
                    final VNEConfig config = JSONSerializer.getInstance().fromJSON(configJson, VNEConfigImpl.class);
                    drawerDriver = new DrawerCallbacks(config.getAddress());
                    drawerDriver.setListener(this);


                    final AutomaticDrawerStatus automaticDrawerStatus = drawerDriver.startPayment(payment.getAmount());
                    drawerStatus = automaticDrawerStatus;

                    // FAILURE falls through to the next cases: with missing change above zero, any
                    // of the three returns the VNE not-enough-change message, else the generic
                    // one.
                    switch (automaticDrawerStatus.getAutomaticDrawerResponse()) {
                        case FAILURE:

                        case CANCELED:
                        case NOT_ENOUGH_CHANGE:
                            if(drawerStatus.getMissingChange().compareTo(BigDecimal.ZERO) > 0){
                                final StepErrorImpl errorResponseNotEnoughChange = new StepErrorImpl();
                                errorResponseNotEnoughChange.message = context.getString(StringIds.drawer_payment_dialog_not_enough_change_info_vne);
                                return errorResponseNotEnoughChange;
                            }
                            final StepErrorImpl errorResponse2 = new StepErrorImpl();
                            errorResponse2.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                            return errorResponse2;

                        // OFF_LINE always gets the generic message, whatever the missing change.
                        case OFF_LINE:
                            final StepErrorImpl errorResponse3 = new StepErrorImpl();
                            errorResponse3.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                            return errorResponse3;
                        case OK:
                            payment.setAmount(drawerStatus.getPaid());
                            payment.setChange(drawerStatus.getChange());
                            final BigDecimal change = drawerStatus.getChange();
                            bill.setChange(change);
                            break;

                        default:
                            break;
                    }
                }catch (JSONSerializerException | JSONException ex) {
                    final StepErrorImpl errorResponse = new StepErrorImpl();
                    errorResponse.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                    return errorResponse;
                }
                break;

            // The amounts are not written to the payment field. The bill's first CASH payment is
            // looked up again below.
            case "CASHMATIC":
                try {
                    final JSONObject configJson = new JSONObject(device.getConfig());
                    final CashmaticConfig config = JSONSerializer.getInstance().fromJSON(configJson, CashmaticConfigImpl.class);

                    drawerDriver = new AutomaticDrawerClient(config.getAddress());
                    drawerDriver.setListener(this);

                    final AutomaticDrawerStatus automaticDrawerStatus = drawerDriver.startPayment(payment.getAmount());
                    drawerStatus = automaticDrawerStatus;

                    switch (automaticDrawerStatus.getAutomaticDrawerResponse()) {
                        case FAILURE:
                        case CANCELED:
                        case OFF_LINE:
                        case NOT_ENOUGH_CHANGE:
                            final StepErrorImpl errorResponse = new StepErrorImpl();
                            errorResponse.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                            return errorResponse;

                        case OK:
                            if(drawerStatus.getMissingChange().compareTo(BigDecimal.ZERO) > 0){
                                final StepErrorImpl errorResponse2 = new StepErrorImpl();
                                errorResponse2.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                                return errorResponse2;
                            }
                            // First cash payment of the bill, if any
                            Payment pay = null;
                            for (final Payment p : bill.getPayments()) {
                                if (p.getPaymentType().equals(PaymentType.CASH)) {
                                    pay = p;
                                    break;
                                }
                            }
                            if(pay != null){
                                pay.setAmount(drawerStatus.getPaid());
                                pay.setChange(drawerStatus.getChange());
                                final BigDecimal change = drawerStatus.getChange();
                                bill.setChange(change);
                            }else{
                                // With no CASH payment, the bill's first payment gets the amounts,
                                // which needs the payments list to be non-empty.
                                bill.getPayments().get(0).setAmount(drawerStatus.getPaid());
                                bill.getPayments().get(0).setChange(drawerStatus.getChange());
                                final BigDecimal change = drawerStatus.getChange();
                                bill.setChange(change);
                            }
                            break;

                        default:
                            break;
                    }

                }catch (JSONSerializerException | JSONException ex) {
                    final StepErrorImpl errorResponse = new StepErrorImpl();
                    errorResponse.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                    return errorResponse;
                }
                break;

            case "CASHDRO":
                try {
                    final JSONObject configJson = new JSONObject(device.getConfig());
                    final CashDroConfig config = JSONSerializer.getInstance().fromJSON(configJson, CashDroConfigImpl.class);

                    // This model needs a username and password from its config besides the
                    // address.
                    drawerDriver = new CashDroClient(config.getAddress(), config.getUsername(), config.getPassword());
                    drawerDriver.setListener(this);

                    // Kept as the amount due both for comparison with what was paid and for
                    // computing change.
                    final BigDecimal amount = payment.getAmount();
                    final AutomaticDrawerStatus automaticDrawerStatus = drawerDriver.startPayment(amount);
                    drawerStatus = automaticDrawerStatus;

                    switch (automaticDrawerStatus.getAutomaticDrawerResponse()) {
                        case FAILURE:
                        case CANCELED:
                        case OFF_LINE:
                        case NOT_ENOUGH_CHANGE:
                            final StepErrorImpl errorResponse = new StepErrorImpl();
                            errorResponse.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                            return errorResponse;

                        case OK:
                            // Missing change up to 0.01 is tolerated, so 0.01 passes and 0.02
                            // fails.
                            if(drawerStatus.getMissingChange().compareTo(new BigDecimal("0.01")) > 0){
                                if(drawerStatus.getChange().compareTo(BigDecimal.ZERO) == 0){
                                    // No change could be given: hand back what was paid
                                    drawerStatus = drawerDriver.refund(drawerStatus.getPaid());
                                    final StepErrorImpl err = new StepErrorImpl();
                                    err.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                                    // Only a successful refund switches to the not-enough-change
                                    // message and marks the status NOT_ENOUGH_CHANGE; any other
                                    // refund response keeps the generic message.
                                    switch (drawerStatus.getAutomaticDrawerResponse()){
                                        case OK:
                                            err.message = context.getString(StringIds.drawer_payment_dialog_not_enough_change_info);
                                            drawerStatus.setAutomaticDrawerResponse(DrawerOperationResult.NOT_ENOUGH_CHANGE);
                                            break;
                                    }
                                    return err;
                                }else{
                                    // Some change was given but not all, so the error is returned
                                    // without a refund.
                                    final StepErrorImpl errorResponse2 = new StepErrorImpl();
                                    errorResponse2.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                                    return errorResponse2;
                                }
                            }else{

                                // Overpayment: due 8.00, paid 10.00 gives change 2.00 on both
                                // payment and bill.
                                if(drawerStatus.getPaid().compareTo(amount) > 0){

                                    final BigDecimal change = drawerStatus.getPaid().subtract(amount);
                                    payment.setAmount(drawerStatus.getPaid());
                                    payment.setChange(change);
                                    bill.setChange(change);
                                }else{
                                    // Paid equal to or below the amount due: the payment keeps the
                                    // amount due and the bill's change is set to zero.
                                    payment.setAmount(amount);
                                    bill.setChange(BigDecimal.ZERO);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }catch (JSONSerializerException | JSONException ex) {
                    final StepErrorImpl errorResponse = new StepErrorImpl();
                    errorResponse.message = context.getString(StringIds.drawer_payment_dialog_failure_info);
                    return errorResponse;
                }
                break;
        }

        // Also reached by any model without a case, which onStepResult() treats as success.
        return null;
    }

}
