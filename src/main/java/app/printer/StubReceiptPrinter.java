/*
 * A receipt printer that prints nothing. Document, drawer, invoice and report calls do nothing,
 * and writeLine only runs the shared line check. The width queries are fixed at 30 columns, and
 * the printer always reports itself online. Receipt calls return responses stamped with the
 * current time. printReceiptDetailed also waits one second, always sets id 1 and fills a URL for
 * one delivery type.
 */
package app.printer;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo;
import com.torvifen.cassanova.bl.printer.entity.AutoConfigResponse;
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PrinterReceiptResponse;
import com.torvifen.cassanova.bl.printer.entity.impl.AutoConfigResponseImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterReceiptResponseImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.PrinterReconciliationResponseImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl;
import com.torvifen.cassanova.bl.risto.entity.OrderTicket;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tracker.ExceptionTracker;
import model.PrinterModel;
import app.printing2.ContextHolder;
import app.printing2.DeliveryType;
import app.printing2.PrintOptions;
import app.printing2.PrinterException;
import app.printing2.PrinterTextUtils;
import app.printing2.ReceiptPrinterBase;

public final class StubReceiptPrinter extends ReceiptPrinterBase {

    @Override
    public final void openDocument() throws PrinterException {

    }

    @Override
    public final void printPair(String s, String s1) throws PrinterException {

    }

    @Override
    public final void writeLine(String s) throws PrinterException {
        // Nothing is printed, but any exception validateLine throws still reaches the caller.
        PrinterTextUtils.validateLine(s);
    }

    @Override
    public final void abortDocument() throws PrinterException {

    }

    @Override
    public final void closeDocument() throws PrinterException {

    }

    @Override
    public final int getPrintWidth() {
        // Print width, line width and maximum name length all return 30 here, so code that
        // compares them never sees them differ.
        return 30;
    }

    @Override
    public final int getLineWidth() {
        return 30;
    }

    @Override
    public final int getMaxNameLength() {
        return 30;
    }

    @Override
    public final boolean isModelSupported(String model) {
        // The model string is not examined; the model counts as supported exactly when
        // validateText from the base class returns false.
        return !validateText();
    }

    @Override
    public final boolean isNumberingValid(DocumentNumbering numbering) {
        // A null numbering is accepted without a check; any other numbering follows the same
        // validateText test as isModelSupported.
        return numbering == null || !validateText();
    }

    @Override
    public final boolean isOnline() {
        return true;
    }

    @Override
    public final PrinterReceiptResponse printReceipt(CompanyInfo companyInfo, CreditNote creditNote, boolean deleteOnSuccess, Bill bill, Map<String, DepartmentPrinterMap> departmentPrinters, List<PaymentPrinterMap> paymentPrinters, String deviceUuid) throws PrinterException {
        // Only timestamp is set; every other field keeps the value PrinterReceiptResponseImpl's
        // constructor gives it.
        PrinterReceiptResponseImpl result = new PrinterReceiptResponseImpl();
        result.timestamp = System.currentTimeMillis();
        return result;
    }

    @Override
    public final void printInvoice(Bill bill) throws PrinterException {

    }

    @Override
    public final boolean printTicket(OrderTicket ticket, boolean preview) throws PrinterException {
        // Reports that no ticket was printed, whatever the preview flag.
        return false;
    }

    @Override
    public final void printZReport(Date value, int minimumYears, int minimumDays) throws PrinterException {

    }

    @Override
    public final void openDrawer() throws PrinterException {

    }

    @Override
    public final PrinterReconciliationResponseImpl printReconciliationSummary(ReconciliationImpl bean) throws PrinterException {
        // Both constructor arguments are null, so callers reading the parts of this response
        // receive nulls.
        return new PrinterReconciliationResponseImpl(null, null);
    }

    @Override
    public final AutoConfigResponse autoConfigure(@Nullable CompanyInfo companyInfo, LinkedList companyInfos) throws PrinterException {
        return new AutoConfigResponseImpl();
    }

    @Override
    public final PrinterReceiptResponseImpl printReceiptDetailed(CompanyInfo companyInfo, boolean deleteOnSuccess, Bill bill, Map departmentPrinters, List paymentPrinterMaps, String deviceUuid, PrintOptions options) throws PrinterException {
        // The one-second pause delays every detailed response. An interrupt ends it early, prints
        // the stack trace and sets the thread's interrupt flag again, because catching
        // InterruptedException clears that flag.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        PrinterReceiptResponseImpl response = new PrinterReceiptResponseImpl();
        response.timestamp = System.currentTimeMillis();
        // The id is the same constant on every call, so detailed receipts from this class can't be
        // told apart by id.
        response.id = 1L;
        // options and its deliveryType must be non-null or this throws NullPointerException. For
        // enums, compareTo returning 0 means the same constant, so only ANONYMOUS_TYPE_1 gets a
        // URL.
        if (options.deliveryType.compareTo(DeliveryType.ANONYMOUS_TYPE_1) == 0) {
            response.url = "https://www.google.com";
        }
        return response;
    }

    /**
     * All four arguments pass unchanged to ReceiptPrinterBase.
     */
    public StubReceiptPrinter(PrinterModel model, Context context, ContextHolder contextHolder, ExceptionTracker log) {
        super(model, context, contextHolder, log);
    }
}
