package app.payment2;

import android.app.Application;

import com.torvifen.cassanova.lite.common.PrinterMachine;
import com.torvifen.cassanova.lite.common.PrinterValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import failures.OperationException;
import lambdas.ResultMapper;
import app.selection.DaoMappers;
import models.PrinterModel;
import printers.EpsonReceiptCheck;

import org.daltelin.framework.serialization.JSONSerializerException;

/**
 * Checks the printer held by the machine and returns a list of validation errors.
 */
public final class PrinterReadinessCheck implements Callable {
    public final PrinterMachine printerMachine;

    public PrinterReadinessCheck(PrinterMachine printerMachine) {
        this.printerMachine = printerMachine;
    }

    @Override
    public final Object call() throws OperationException, JSONSerializerException {
        PrinterMachine machine = this.printerMachine;
        PrinterData printerData = machine.getPrinterData().getValue();
        Application context = machine.application;
        // With no printer data at all, only MODEL_MISSING is reported and no other check runs.
        if (printerData == null) {
            return DaoMappers.singletonListOf(PrinterMachine.ValidationError.MODEL_MISSING);
        }
        ConfigurationType configurationType = printerData.configurationType;
        String password = printerData.password;
        String username = printerData.username;
        PrinterModel printerModel = printerData.model;
        // Field checks collect every problem instead of stopping at the first, so the caller gets
        // them all at once.
        List<PrinterMachine.ValidationError> problems = new ArrayList<>();
        if (printerData.description == null) {
            problems.add(PrinterMachine.ValidationError.DESCRIPTION_MISSING);
        }
        if (printerModel == null) {
            problems.add(PrinterMachine.ValidationError.MODEL_MISSING);
        }
        // Mappings are demanded only for MANUAL configuration. Other configuration types skip
        // these checks even when a mapping is marked required.
        if (printerData.departmentMappingRequired && configurationType == ConfigurationType.MANUAL && !printerData.hasDepartmentMapping()) {
            problems.add(PrinterMachine.ValidationError.DEPARTMENT_MAPPING_MISSING);
        }
        if (printerData.paymentMappingRequired && configurationType == ConfigurationType.MANUAL && !printerData.hasPaymentMapping()) {
            problems.add(PrinterMachine.ValidationError.PAYMENT_MAPPING_MISSING);
        }
        if (printerData.ipRequired) {
            String ip = printerData.ip;
            if (ip == null) {
                problems.add(PrinterMachine.ValidationError.IP_MISSING);
            // Dotted-quad IPv4 address
            } else if (!Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$").matcher(ip).matches()) {
                problems.add(PrinterMachine.ValidationError.IP_NOT_VALID);
            }
        }
        if (printerData.portRequired && printerData.port == null) {
            problems.add(PrinterMachine.ValidationError.PORT_MISSING);
        }
        if (printerData.usernameRequired && username == null) {
            problems.add(PrinterMachine.ValidationError.USERNAME_MISSING);
        }
        if (printerData.passwordRequired && password == null) {
            problems.add(PrinterMachine.ValidationError.PASSWORD_MISSING);
        }
        if (printerData.lineWidthRequired && printerData.lineWidth == null) {
            problems.add(PrinterMachine.ValidationError.LINE_WIDTH_MISSING);
        }
        // Repository validation runs only after every local field check has passed.
        if (!problems.isEmpty()) {
            return problems;
        }
        List validationErrors = PrinterValidator.validate(machine.repository, context, printerData);
        // Only the Epson e-receipt model gets the extra check below. Every other model returns the
        // repository result unchanged.
        if (printerModel != PrinterModel.EPSON_ERECEIPT) {
            return validationErrors;
        }
        // The Epson check uses the printer id and the stored username and password.
        si.f prepare = new si.b_2(new EpsonReceiptCheck(context, printerData.id, username, password)).d(dj.a_2.c);
        ui.a_2 withFallback = new ui.a_2<>(prepare, ii.e.l(rj.a0_2.INSTANCE));
        return (List) new vi.a0_2<>(withFallback, new androidx.activity.result.b_2(new ResultMapper(9), 24)).c();
    }
}
