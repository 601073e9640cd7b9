/*
 * Validates the printer settings held by a PrinterMachine and returns the list of validation
 * errors to show. Every field check runs, so the caller gets all problems at once. Only settings
 * with no problems are saved through CoverChargeService. For the Epson e-receipt model a further
 * check then runs on the IO scheduler while call() blocks on its outcome.
 */
package app.payment2;

import android.app.Application;

import com.torvifen.cassanova.lite.common.CoverChargeService;
import com.torvifen.cassanova.lite.common.PrinterMachine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import app.service.ServiceException;
import app.ui.ResultMapper;
import app.selection.DaoMappers;
import model.PrinterModel;
import printers.EpsonReceiptCheck;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.daltelin.framework.serialization.JSONSerializerException;

public final class PrinterReadinessCheck implements Callable {
    public final PrinterMachine printerMachine;

    public PrinterReadinessCheck(PrinterMachine printerMachine) {
        this.printerMachine = printerMachine;
    }

    @Override
    public final Object call() throws ServiceException, JSONSerializerException {
        PrinterMachine machine = this.printerMachine;
        PrinterData printerData = machine.getPrinterData().getValue();
        Application context = machine.getApplication();
        if (printerData == null) {
            // With no printer data at all, the single error reported is MODEL_MISSING, and nothing
            // else is checked.
            return DaoMappers.singletonListOf(PrinterMachine.ValidationError.MODEL_MISSING);
        }
        PrinterConfigMode configurationType = printerData.getConfigurationType();
        String password = printerData.getPassword();
        String username = printerData.getUsername();
        PrinterModel printerModel = printerData.getModel();
        List<PrinterMachine.ValidationError> problems = new ArrayList<>();
        // Only null counts as missing here; an empty description passes.
        if (printerData.getDescription() == null) {
            problems.add(PrinterMachine.ValidationError.DESCRIPTION_MISSING);
        }
        if (printerModel == null) {
            problems.add(PrinterMachine.ValidationError.MODEL_MISSING);
        }
        // Department and payment mappings are checked only when the printer requires them and the
        // mode is MANUAL; in other modes an empty mapping is accepted.
        if (printerData.getDepartmentMappingRequired() && configurationType == PrinterConfigMode.MANUAL && printerData.getDepartmentMapping().isEmpty()) {
            problems.add(PrinterMachine.ValidationError.DEPARTMENT_MAPPING_MISSING);
        }
        if (printerData.getPaymentMappingRequired() && configurationType == PrinterConfigMode.MANUAL && printerData.getPaymentMapping().isEmpty()) {
            problems.add(PrinterMachine.ValidationError.PAYMENT_MAPPING_MISSING);
        }
        if (printerData.getIpAddressRequired()) {
            String ip = printerData.getIpAddress();
            if (ip == null) {
                problems.add(PrinterMachine.ValidationError.IP_MISSING);
            // Dotted-quad IPv4 address
            } else if (!Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$").matcher(ip).matches()) {
                problems.add(PrinterMachine.ValidationError.IP_NOT_VALID);
            }
        }
        if (printerData.getPortRequired() && printerData.getPort() == null) {
            problems.add(PrinterMachine.ValidationError.PORT_MISSING);
        }
        if (printerData.getUsernameRequired() && username == null) {
            problems.add(PrinterMachine.ValidationError.USERNAME_MISSING);
        }
        if (printerData.getPasswordRequired() && password == null) {
            problems.add(PrinterMachine.ValidationError.PASSWORD_MISSING);
        }
        if (printerData.getLineWidthRequired() && printerData.getLineWidth() == null) {
            problems.add(PrinterMachine.ValidationError.LINE_WIDTH_MISSING);
        }
        // Any problem returns before the save, so invalid settings are never stored.
        if (!problems.isEmpty()) {
            return problems;
        }
        List validationErrors = CoverChargeService.INSTANCE.savePrinterConfig(machine.getStorageHandle(), context, printerData);
        // For every model but EPSON_ERECEIPT, the list returned by the save is the final answer.
        if (printerModel != PrinterModel.EPSON_ERECEIPT) {
            return validationErrors;
        }
        // The settings are already saved by this point, so a failed Epson check below does not
        // undo the save.
        Completable prepare = Completable.fromAction(new EpsonReceiptCheck(context, printerData.getPrinterId(), username, password)).subscribeOn(Schedulers.io());
        Single<List> withFallback = prepare.andThen(Single.just((List) Collections.emptyList()));
        // On success the result is an empty list, not the save's list. On any error, the error
        // goes to ResultMapper and INVALID_CONFIGURATION is returned. blockingGet holds the
        // calling thread until the IO work ends.
        return withFallback.onErrorReturn(error -> { new ResultMapper(9).invoke(error); return Collections.singletonList(PrinterMachine.ValidationError.INVALID_CONFIGURATION); }).blockingGet();
    }
}
