/*
 * Holds one printer's settings in final fields set once in the constructor; no logic runs here.
 */
package app.payment2;

import java.util.ArrayList;
import java.util.List;

import app.printing2.PrinterService;
import app.printing2.ReceiptPrinter;
import app.procedure.BaseStep;
import app.procedure.StepState;

public final class PrinterSettings {
    public final String address;
    public final StepState description;
    public final PrinterService protocol;
    public final ExternalPaymentInput departmentMapping;
    public final List<AlroVioItem> departments;
    public final BaseStep connector;
    public final CachedResponseHolder paymentMapping;
    public final String model;
    public final String username;

    /**
     * Arguments are not in field order and some land under other names: descriptionStep goes to
     * description, receiptPrinter to protocol, cachedResponseHolder to paymentMapping and
     * externalPaymentInput to departmentMapping. departments arrives as a raw List, so its
     * elements are not type-checked here.
     */
    public PrinterSettings(String address, StepState descriptionStep, String model, BaseStep connector, ReceiptPrinter receiptPrinter, List departments, CachedResponseHolder cachedResponseHolder, ExternalPaymentInput externalPaymentInput, String username) {
        this.address = address;
        this.description = descriptionStep;
        this.model = model;
        this.connector = connector;
        this.protocol = receiptPrinter;
        this.departments = departments;
        this.paymentMapping = cachedResponseHolder;
        this.departmentMapping = externalPaymentInput;
        this.username = username;
    }
}
