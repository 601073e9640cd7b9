package app.printing2;

import android.content.Context;
import android.graphics.Bitmap;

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
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.PrinterReconciliationResponseImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.bill.totals.BillingUtils;
import app.pos.resources.StringResources;
import model.PrinterModel;
import tracker.ExceptionTracker;

/**
 * Base of the non-fiscal printers (ESC/POS over TCP or USB, Bixolon, Epson ePOS, Posin). A
 * document is one connection: openDocument connects, closeDocument cuts the paper, sends what is
 * queued and disconnects; abortDocument only disconnects. The layout comes from ReceiptPrinter; a
 * driver supplies the connection, the text output and its line width. Receipts print as plain
 * documents, with no fiscal number.
 */
public abstract class PrinterBase extends ReceiptPrinter {

    public PrinterBase(PrinterModel printerModel, Context context, ContextHolder config, ExceptionTracker exceptionTracker) {
        super(printerModel, context, config, exceptionTracker);
    }

    public abstract void connect() throws PrinterException;

    public abstract void disconnect() throws PrinterException;

    /**
     * Feeds and cuts at the end of a document; printers without a cutter do nothing.
     */
    public void cutPaper(boolean partial) throws PrinterException {
    }

    /**
     * Sends what the driver has queued for the document; drivers that write at once do nothing.
     */
    public void flush() throws PrinterException {
    }

    public void printBitmap(Bitmap bitmap) throws PrinterException {
    }

    public void printQrCode(String code) throws PrinterException {
    }

    public boolean supportsImages() {
        return false;
    }

    /**
     * Printers with no drawer port do nothing.
     */
    @Override
    public void openDrawer() throws PrinterException {
    }

    @Override
    public void openDocument() throws PrinterException {
        connect();
    }

    @Override
    public void finishDocument(boolean finish) throws PrinterException {
    }

    @Override
    public void closeDocument() throws PrinterException {
        try {
            cutPaper(false);
            flush();
        } finally {
            disconnect();
        }
    }

    @Override
    public void abortDocument() throws PrinterException {
        disconnect();
    }

    @Override
    public void printPair(String text, String text2) throws PrinterException {
        writeLine(text);
        writeLine(text2);
    }

    @Override
    public void writeLine(String s) throws PrinterException {
        printText(s);
    }

    @Override
    public void printRawText(String text) throws PrinterException {
        printText(text);
    }

    @Override
    public void feedPaper() throws PrinterException {
        printText("\n");
    }

    @Override
    public int getPrintWidth() {
        return getLineWidth();
    }

    @Override
    public int getMaxNameLength() {
        return getLineWidth();
    }

    @Override
    public boolean isModelSupported(String model) {
        return false;
    }

    @Override
    public boolean isNumberingValid(DocumentNumbering numbering) {
        return true;
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public String getLastError() throws PrinterException {
        return null;
    }

    /**
     * Nothing to set up on the printer: departments and payments need no printer codes.
     */
    @Override
    public AutoConfigResponse autoConfigure(CompanyInfo companyInfo, LinkedList configurations) throws PrinterException {
        return new AutoConfigResponseImpl();
    }

    @Override
    public void printWithSettings(Bill bill, PrinterSettingImpl settings) throws PrinterException {
    }

    @Override
    public void printInvoice(Bill bill) throws PrinterException {
        printBill(bill);
    }

    /**
     * Lays the receipt out with ReceiptPrinter's parts: company header, rows, total, payments,
     * change, other currencies, campaigns, promos, terminal receipts and the courtesy note, in one
     * document. (printBill is the deferred-payment copy, with its signature line.) A credit note
     * is laid out as the fiscal driver's refund: its title and number, its rows and total, with no
     * payments, change or terminal receipts.
     */
    @Override
    public PrinterReceiptResponse printReceipt(CompanyInfo companyInfo, CreditNote creditNote, boolean fiscal, Bill bill, Map<String, DepartmentPrinterMap> departmentMap, List<PaymentPrinterMap> paymentMaps, String note) throws PrinterException {
        try {
            openDocument();
            int width = getLineWidth();
            printCompanyHeader(companyInfo);
            if (creditNote != null) {
                String number = creditNote.getRefundNumber() == null ? "" : " " + BillingUtils.formatDocumentNumber(creditNote.getDocumentNumbering(), creditNote.getRefundNumber());
                setTextStyle(ALIGN_CENTER, NORMAL, NORMAL, BOLD);
                writeLine(ReceiptPrinting.truncateAscii(context.getString(StringResources.credit_note_document) + number, width) + "\n");
            }
            printItemsList(bill, width, false, true);
            printTotalLine(BillingUtils.getBillTotal(bill, false, false), width, false);
            if (creditNote == null) {
                printPayments(width, bill);
                printChange(width, bill);
            }
            printItems(width, bill);
            printCampaigns(width, bill);
            printPromos(width, bill);
            if (creditNote == null) {
                printPaymentReceipts(bill);
            }
            printCustomNote(bill, note);
            printDateLine();
            closeDocument();
        } catch (PrinterException pe) {
            abortDocument();
            throw pe;
        }
        // No fiscal number: the receipt is numbered 0, as ReceiptPrinting numbers the non-fiscal
        // bills it does not print (the stored receipt needs a number).
        PrinterReceiptResponseImpl response = new PrinterReceiptResponseImpl();
        response.receiptNumber = 0L;
        response.timestamp = System.currentTimeMillis();
        return response;
    }

    @Override
    @SuppressWarnings("unchecked")
    public PrinterReceiptResponseImpl printReceiptDetailed(CompanyInfo companyInfo, boolean fiscal, Bill bill, Map departmentMap, List paymentMaps, String note, PrintOptions options) throws PrinterException {
        return (PrinterReceiptResponseImpl) printReceipt(companyInfo, null, fiscal, bill, departmentMap, paymentMaps, note);
    }

    /**
     * A non-fiscal printer keeps no daily totals, so it has no Z report to print.
     */
    @Override
    public void printZReport(Date date, int from, int to) throws PrinterException {
    }

    /**
     * Prints the closure as one document: its number and reference date, the receipts' amount of
     * each tax, and the receipts' count and amount. A non-fiscal printer keeps no closure counters,
     * so the response carries no number or serial and the closure keeps the ones it was built with.
     */
    @Override
    public PrinterReconciliationResponseImpl printReconciliationSummary(ReconciliationImpl reconciliation) throws PrinterException {
        try {
            openDocument();
            int width = getLineWidth();
            setTextStyle(ALIGN_CENTER, NORMAL, NORMAL, BOLD);
            writeLine(ReceiptPrinting.padRightFitted(context.getString(StringResources.reconciliation_report) + " " + reconciliation.getNumber(), width, " "));
            setTextStyle(ALIGN_LEFT, NORMAL, NORMAL, CLASSIC);
            Date referenceDate = reconciliation.getReferenceDate();
            writeAmountLine(context.getString(StringResources.reconciliation_reference_date), referenceDate == null ? "" : dateFormat.format(referenceDate), width);
            printEmptyLine();
            writeLine(ReceiptPrinting.padRightFitted(context.getString(StringResources.reconciliation_tax_receipt), width, " "));
            if (reconciliation.getReconciliationTaxes() != null) {
                for (ReconciliationTax tax : reconciliation.getReconciliationTaxes()) {
                    String label = tax.getTax() == null ? "" : tax.getTax().getDescription() != null ? tax.getTax().getDescription() : amountFormat.format(tax.getTax().getRate()) + "%";
                    writeAmountLine(label, formatAmount(tax.getOriginalReceiptsAmount()), width);
                }
            }
            printEmptyLine();
            Integer count = reconciliation.getOriginalReceiptsCount();
            writeAmountLine(context.getString(StringResources.reconciliation_receipt_count), String.valueOf(count == null ? 0 : count), width);
            writeAmountLine(context.getString(StringResources.reconciliation_receipt_amount), formatAmount(reconciliation.getOriginalReceiptsAmount()), width);
            printDateLine();
            closeDocument();
        } catch (PrinterException pe) {
            abortDocument();
            throw pe;
        }
        return new PrinterReconciliationResponseImpl(null, null);
    }

    private String formatAmount(BigDecimal amount) {
        return amountFormat.format(amount == null ? BigDecimal.ZERO : amount);
    }

    /**
     * The label on the left and the value at the right end of the line.
     */
    private void writeAmountLine(String label, String value, int width) throws PrinterException {
        writeLine(ReceiptPrinting.padRightFitted(label, Math.max(width - value.length(), 0), " ") + value);
    }
}
