/*
 * Drives a fiscal receipt printer over a TCP socket, sending one text command per line and reading
 * one reply line for each. Most top-level operations clear the transcript, call connect (which
 * also authenticates), send a fixed sequence of commands and disconnect in a finally block. A
 * failed connect is reported as PrinterException(7), and a failed command is mostly reported as 8.
 * The helper methods that build item, payment, attachment and line commands need an open socket,
 * so they are only called inside those sequences. openDocument, writeLine and closeDocument must
 * be called in that order: the connection opened by the first stays open until the last.
 */
package app.printer.ditron;

import model.PrinterModel;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.Pair;

import app.payment.ReceiptHelper;
import app.payment.PaymentUtilsKt;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillCampaign;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo;
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.printer.ditron.entity.DitronConfig;
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PrinterReceiptResponse;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterReceiptResponseImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.PrinterReconciliationResponseImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang3.StringUtils;

import app.pos.resources.StringResources;
import qrcode.QrCodeGenerator;
import payment.PaymentType;
import app.bill.totals.BillCalculator;
import app.bill.totals.BillingUtils;
import app.bill.totals.CrashReporter;
import app.bill.totals.PaymentPrinterUtilsKt;
import app.printing2.ContextHolder;
import app.printing2.PrintOptions;
import app.printing2.PrinterException;
import app.printing2.ReceiptPrinter;
import app.printing2.ReceiptPrinterBase;
import app.printing2.ReceiptPrinting;

public final class DitronPrinter extends ReceiptPrinterBase {

    /**
     * Formats dates as day, month and two-digit year, six digits with no separators, for the
     * credit-note header and the Z-report range.
     */
    public final SimpleDateFormat shortDateFormat;

    /**
     * Null while disconnected. connect sets it and disconnect clears it, and sendCommand uses it
     * without a null check.
     */
    public Socket socket;

    /**
     * Collects every command sent and every reply received since it was last cleared. It is
     * attached to the failure event when the printer rejects a reply.
     */
    public String transcript;

    public final DitronConfig config;

    /**
     * Device-locale date format, used only for the date in the invoice header line.
     */
    public final DateFormat localDateFormat;

    public DitronPrinter(Context context, DitronConfig config, PrinterModel model, ContextHolder contextHolder, CrashReporter exceptionTracker) {
        super(model, context, contextHolder, exceptionTracker);
        shortDateFormat = new SimpleDateFormat("ddMMyy", Locale.ENGLISH);
        transcript = "";
        this.config = config;
        // Built from the inherited context field after the super constructor has run.
        this.localDateFormat = android.text.format.DateFormat.getDateFormat(this.context);
    }

    @Override
    public final int getPrintWidth() {
        // Half of the 40-column line width, the same limit writeLine uses for double-width text.
        return 20;
    }

    // Single quotes are doubled inside the printer's quoted string arguments.
    public static String escapeQuotes(String text) {
        // The text is converted before quotes are doubled, so any quote left after conversion is
        // doubled too: L'uno becomes L''uno.
        return ReceiptPrinting.toPrinterAscii(text).replace("'", "''");
    }

    @Override
    public final void printInvoice(Bill bill) throws PrinterException {
        try {
            connect();
        } catch (IOException e) {
            // A connection failure ends the call before any batch is started.
            throw new PrinterException(7);
        }
        try {
            // The non-fiscal document is sent inside a BATCHSTART/BATCHEND pair, so its open and
            // close commands come in strict order.
            sendCommand("BATCHSTART");
            sendCommand("NOFIS APRI");
            // Header text is the receipt number, a space and the locale date. It is padded to the
            // full 40 columns before printing.
            final String date = bill.getReceipt().getNumber() + " " + localDateFormat.format(bill.getDate());
            printLine(StringUtils.rightPad(context.getString(StringResources.printer_receipt_name, date), 40), false, false);
            // An empty line printed with double height and double width, which becomes NOFIS
            // RIGA='' , OPZ=8.
            printLine("", true, true);
            sendCommand("NOFIS riga='" + QrCodeGenerator.generate(bill) + "', BARCODE=158, SCALA=3, OPZIONE_1=2");
            sendCommand("NOFIS CHIUDI");
            sendCommand("BATCHEND");
        } catch (IOException e) {
            throw new PrinterException(8);
        } finally {
            // Runs even when a command fails, so the socket is never left open after an invoice.
            disconnect();
        }
    }

    /**
     * Sends one VEND line. The item's department id must have an entry in departmentMapping,
     * because the lookup result is dereferenced directly.
     */
    public final void printItem(BillItem item, Map<String, DepartmentPrinterMap> departmentMapping) throws IOException, PrinterException {
        String description = ReceiptPrinting.getItemDescription(item);
        StringBuilder sb = new StringBuilder();
        sb.append("VEND REP=");
        sb.append(departmentMapping.get(item.getDepartment().getId()).getValue());
        sb.append(",");
        // compareTo treats 1.00 as one, so a quantity of exactly one leaves QTY out entirely.
        // Decimal commas are swapped for dots, so a formatted 2,5 is sent as QTY=2.5.
        sb.append(item.getQuantity().compareTo(BigDecimal.ONE) != 0 ? " QTY=" + quantityFormat.format(item.getQuantity()).replace(",", ".") + "," : "");
        sb.append(" PREZZO=");
        final BigDecimal unitPrice = BillCalculator.getUnitPrice(item, BillingUtils.decimalPlaces);
        sb.append(amountFormat.format(unitPrice).replace(",", "."));
        sb.append(", DES='");
        // The description is cut to 40 characters before quotes are doubled, so a description with
        // quotes can exceed 40 characters in the command.
        sb.append(escapeQuotes(ReceiptPrinting.truncateAscii(description, 40)));
        sb.append("' ");
        sendCommand(sb.toString());
    }

    /**
     * Each item takes one branch. A plain item is sold and then its variation is applied. A
     * subtotal item sends SUBT and then its variation. A refund item is sold with RESO. An item
     * that is both subtotal and refund takes the subtotal branch.
     */
    public final void printItems(Bill bill, Map<String, DepartmentPrinterMap> departmentMapping) throws PrinterException, IOException {
        for (BillItem item : bill.getItems()) {
            // Skipped items also skip their note, because continue jumps past the note step below.
            if (ReceiptPrinter.isNoFiscalPrint(item) || isZeroPriced(item)) {
                continue;
            }
            if (!item.getSubtotal() && !item.getRefund()) {
                printItem(item, departmentMapping);
                Pair pair = BillingUtils.getBillItemVariation(context, bill, item);
                BigDecimal amount = (BigDecimal) pair.second;
                String description = (String) pair.first;
                // A negative variation becomes a SCONTO discount of its absolute value, and a
                // positive one becomes a numeric input. A zero variation sends nothing.
                if (amount.compareTo(BigDecimal.ZERO) < 0) {
                    printDiscount(description, amount.abs());
                } else if (amount.compareTo(BigDecimal.ZERO) > 0) {
                    printNumericInput(description, amount.abs());
                }
            } else if (item.getSubtotal()) {
                Pair pair = BillingUtils.getBillItemVariation(context, bill, item);
                BigDecimal amount = (BigDecimal) pair.second;
                String description = (String) pair.first;
                // SUBT is sent first so the variation that follows applies to the running
                // subtotal.
                sendCommand("SUBT");
                if (amount.compareTo(BigDecimal.ZERO) > 0) {
                    printNumericInput(description, amount.abs());
                } else if (amount.compareTo(BigDecimal.ZERO) < 0) {
                    printDiscount(description, amount.abs());
                }
            } else if (item.getRefund()) {
                // Builds the same VEND command as printItem, but ends it with RESO after the
                // description instead of a trailing space.
                String description = escapeQuotes(ReceiptPrinting.truncateAscii(ReceiptPrinting.getItemDescription(item), 40));
                StringBuilder sb = new StringBuilder();
                sb.append("VEND REP=");
                sb.append(departmentMapping.get(item.getDepartment().getId()).getValue());
                sb.append(",");
                sb.append(item.getQuantity().compareTo(BigDecimal.ONE) != 0 ? " QTY=" + quantityFormat.format(item.getQuantity()).replace(",", ".") + "," : "");
                sb.append(" PREZZO=");
                final BigDecimal unitPrice = BillCalculator.getUnitPrice(item, BillingUtils.decimalPlaces);
                sb.append(amountFormat.format(unitPrice).replace(",", "."));
                sb.append(", DES='");
                sb.append(description);
                sb.append("', RESO");
                sendCommand(sb.toString());
            }
            // Runs for every item that was not skipped, whichever branch it took.
            if (item.getNote() != null) {
                printMessage(item.getNote());
            }
        }
    }

    public final void printDiscount(String description, BigDecimal value) throws IOException, PrinterException {
        // The sign of value is dropped, so 2,00 and -2,00 both send VAL=2.00.
        final String formattedAmount = amountFormat.format(value.abs()).replace(",", ".");
        sendCommand("SCONTO VAL=" + formattedAmount + ", DESCR='" + escapeQuotes(ReceiptPrinting.truncateAscii(description, 40)) + "'");
    }

    @Override
    public final void printPair(String line1, String line2) throws PrinterException {
        try {
            // A null or blank first line clears the display whatever line2 holds.
            if (line1 == null || line1.trim().isEmpty()) {
                sendCommand("CLEAR");
            } else {
                // Only quotes are doubled here. The text is not converted to printer ASCII or
                // truncated, unlike escapeQuotes.
                sendCommand("vis cli1='" + line1.replace("'", "''") + "'");
                // A null second line is sent as an empty string.
                sendCommand("vis cli2='" + (line2 != null ? line2.replace("'", "''") : "") + "'");
            }
        } catch (IOException e) {
            throw new PrinterException(8);
        }
    }

    @Override
    public final void openDrawer() throws PrinterException {
        // feedPaper reports its own command failures as PrinterException(8), so the catch below
        // only sees connect failures.
        transcript = "";
        try {
            connect();
            feedPaper();
        } catch (IOException e) {
            throw new PrinterException(7);
        } finally {
            disconnect();
        }
    }

    @Override
    public final void openDocument() throws PrinterException {
        try {
            connect();
            sendCommand("NOFIS APRI");
        } catch (IOException e) {
            throw new PrinterException(7);
        }
    }

    @Override
    public final void printTexts(String text1, String text2) throws PrinterException {
        try {
            connect();
            // printPair wraps its own IOException, so the catch here only sees connect failures,
            // and the finally disconnects in both cases.
            printPair(text1, text2);
        } catch (IOException e) {
            throw new PrinterException(7);
        } finally {
            disconnect();
        }
    }

    @Override
    public final void writeLine(String line) throws PrinterException {
        // Reduces to fontWidth == 6, and the next line reduces to fontHeight == 6.
        boolean expandX = fontWidth == 5 ? false : fontWidth == 6;
        boolean expandY = fontHeight != 5 && fontHeight == 6;
        for (String str : line.split("\\n")) {
            // An empty segment, for example between two consecutive newlines, is sent as a single
            // space so the printer still receives a non-empty line.
            String str2 = str.length() == 0 ? " " : str;
            // Only alignment 7 pads the text with fitCentered. Any other value sends the text as
            // it is.
            if (alignment == 7) {
                // Double-size characters halve the usable line width.
                str2 = ReceiptPrinting.fitCentered(str2, expandX ? 20 : 40);
            }
            try {
                // expandY is passed as doubleHeight and expandX as doubleWidth.
                printLine(str2, expandY, expandX);
            } catch (IOException e) {
                throw new PrinterException(8);
            }
        }
    }

    public final void printTaxCode(String taxCode) throws IOException, PrinterException {
        // Key code 61 is sent first, then the tax code as alphanumeric input ended by code 49.
        sendCommand("INP TERM=61");
        sendCommand("INP ALFA='" + taxCode + "', TERM=49");
    }

    @Override
    public final void closeDocument() throws PrinterException {
        try {
            // The finally block disconnects even if the close command fails, which ends the
            // connection that openDocument kept open.
            sendCommand("NOFIS CHIUDI");
        } catch (IOException e) {
            throw new PrinterException(8);
        } finally {
            disconnect();
        }
    }

    public final void printNumericInput(String anagraficaMessage, BigDecimal value) throws IOException, PrinterException {
        // The description inside ALFA starts with a space. A value of 1,50 is sent as NUM=1.50
        // with TERM=34.
        sendCommand("INP NUM=" + amountFormat.format(value.abs()).replace(",", ".") + ", ALFA=' " + escapeQuotes(ReceiptPrinting.truncateAscii(anagraficaMessage, 40)) + "', TERM=34");
    }

    public final void printLine(String message, boolean doubleHeight, boolean doubleWidth) throws IOException, PrinterException {
        String formedMessage;
        // Truncation comes before escaping, and both come before any double-height prefixing.
        String toPrint = escapeQuotes(ReceiptPrinting.truncateAscii(message, 40));
        if (doubleHeight) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < toPrint.length(); i++) {
                // Each character gets a tilde in front, so AB becomes ~A~B and a 40-character line
                // becomes 80 characters in the command.
                stringBuilder.append("~").append(toPrint.charAt(i));
            }
            formedMessage = "NOFIS RIGA='" + stringBuilder + "'";
        } else {
            formedMessage = "NOFIS RIGA='" + toPrint + "'";
        }
        if (doubleWidth) {
            // Appended after the closing quote, giving NOFIS RIGA='...' , OPZ=8.
            formedMessage += " , OPZ=8";
        }
        sendCommand(formedMessage);
    }

    public final void printAttachmentLine(String message) throws IOException, PrinterException {
        // Callers send attachment lines only between ALLEG ON and ALLEG FINE.
        sendCommand("ALLEG RIGA='" + escapeQuotes(ReceiptPrinting.truncateAscii(message, 40)) + "'");
    }

    public final void printPaymentLine(Payment payment) throws IOException, PrinterException {
        String paymentCode;
        // Payments to be collected and fidelity-card payments use code 4, bank checks 3, cash 1,
        // and every other type 5.
        if (!PaymentUtilsKt.isToBeCollected(payment) && !payment.getPaymentType().equals(PaymentType.FIDELITYCARD)) {
            if (payment.getPaymentType().equals(PaymentType.BANKCHECK)) {
                paymentCode = "3";
            } else if (payment.getPaymentType().equals(PaymentType.CASH)) {
                paymentCode = "1";
            } else {
                if (!payment.getPaymentType().equals(PaymentType.CASHCARD)) {
                    payment.getPaymentType().equals(PaymentType.CREDITCARD);
                }
                paymentCode = "5";
            }
        } else {
            paymentCode = "4";
        }
        // For a cash payment that amountFormat renders as 10,00, the command is CHIUS T=1,
        // IMP=10.00.
        sendCommand("CHIUS T=" + paymentCode + ", IMP=" + amountFormat.format(payment.getAmount()).replace(",", "."));
    }

    public final void printAttachmentText(String message) throws IOException, PrinterException {
        // Sends the same command as printAttachmentLine.
        sendCommand("ALLEG RIGA='" + escapeQuotes(ReceiptPrinting.truncateAscii(message, 40)) + "'");
    }

    public final void printNotes(Bill bill) throws PrinterException, IOException {
        // A blank attachment line separates the currency lines from what came before.
        printAttachmentLine("");
        // The currency lines come from the items total and are laid out for the 40-column width.
        for (String str : buildCurrencyLines(BillingUtils.getItemsTotal(bill.getItems()), 40, bill)) {
            printAttachmentLine(str);
        }
    }

    public final void printNote(String message) throws IOException, PrinterException {
        if (message != null) {
            // A null message prints nothing. Otherwise each wrapped line becomes its own
            // attachment line.
            for (String line : ReceiptPrinter.wrapText(3, 40, message)) {
                printAttachmentText(line);
            }
        }
    }

    public final void printMessage(String message) throws IOException, PrinterException {
        if (message != null) {
            for (String line : ReceiptPrinter.wrapText(3, 40, message)) {
                String toPrint = ReceiptPrinting.toPrinterAscii(line);
                if (toPrint.length() > 40) {
                    // Text longer than 40 characters keeps its first 40, with two spaces added in
                    // front, for 42 in total.
                    toPrint = "  " + toPrint.substring(0, 40);
                }
                // Quotes are doubled after truncation, so they cannot be split by the cut.
                sendCommand("PRMSG RIGA='" + toPrint.replace("'", "''") + "'");
            }
        }
    }

    public final void printCreditNoteHeader(String number, Date date) throws IOException, PrinterException {
        // The document number and a six-digit ddMMyy date identify the original sale.
        sendCommand("NOTACRED NUMSCO = " + number + ", DATASCO = " + shortDateFormat.format(date));
    }

    public final void printCampaigns(Bill bill) throws IOException, PrinterException {
        // A null or empty campaign list prints nothing.
        if (bill.getBillCampaign() != null && bill.getBillCampaign().size() > 0) {
            for (BillCampaign campaign : bill.getBillCampaign()) {
                String campaignName = ReceiptPrinting.toPrinterAscii(campaign.getCampaignName());
                printAttachmentText(ReceiptPrinting.toPrinterAscii(context.getString(StringResources.applied_campaign) + campaignName));
                // Each campaign prints two lines: the label with the campaign name, then the
                // balance label with the formatted balance.
                printAttachmentText(context.getString(StringResources.nice_card_balance) + BillingUtils.formatAmount(campaign.getBalance()));
            }
        }
    }

    public final void printPromos(Bill bill) throws IOException, PrinterException {
        if (bill.getBillPromoList() != null && bill.getBillPromoList().size() > 0) {
            // The bill's own promo list is passed to sortPromos before it is iterated, so the
            // printed order follows that call.
            BillingUtils.sortPromos(bill.getBillPromoList());
            printAttachmentText(context.getString(StringResources.applied_promo));
            Iterator<BillPromo> it = bill.getBillPromoList().iterator();
            while (it.hasNext()) {
                // Each promo description is indented by two spaces under the header line. Every
                // promo must have both its app communication and its app promo set.
                printAttachmentText("  " + ReceiptPrinting.toPrinterAscii(it.next().getAppCommunication().getAppPromo().getDescriptionReceipt()));
            }
        }
    }

    public final void connect() throws IOException, PrinterException {
        // The printer is always reached on port 1471 at the configured address.
        InetSocketAddress address = new InetSocketAddress(config.getAddress(), 1471);
        socket = new Socket();
        boolean connected = false;
        try {
            // A reply may take up to 120 seconds, while the connection attempt itself is given 15
            // seconds.
            socket.setSoTimeout(120000);
            socket.connect(address, 15000);
            // Authentication is the first command sent, with the Base64 of username:password.
            sendCommand("AUTH " + Base64.encodeToString((config.getUsername() + ":" + config.getPassword()).getBytes(), Base64.DEFAULT));
            connected = true;
        } finally {
            // If connecting or AUTH fails, with an IOException or a PrinterException from a
            // rejected reply, the socket is closed before the exception propagates.
            if (!connected) {
                disconnect();
            }
        }
    }

    @Override
    public final int getLineWidth() {
        return 40;
    }

    @Override
    public final int getMaxNameLength() {
        return 30;
    }

    /**
     * Requires an open socket. It blocks until the reply line arrives or the 120-second read
     * timeout set in connect expires.
     */
    public final String sendCommand(String command) throws IOException, PrinterException {
        OutputStream stream = socket.getOutputStream();
        InputStream inputStream = socket.getInputStream();
        // Credentials are kept out of the transcript sent with failure reports.
        transcript += (command.startsWith("AUTH ") ? "AUTH ***" : command) + "\n";
        stream.write((command + "\r\n").getBytes());
        stream.flush();
        // Reads the reply one byte at a time up to the first newline (byte 10). Each byte is taken
        // as one char and the newline is not kept.
        int read = inputStream.read();
        StringBuilder sb = new StringBuilder();
        while (read != "\n".getBytes()[0]) {
            // End of stream before a newline means the printer dropped the connection mid-reply.
            if (read == -1) {
                throw new IOException("Connection closed by printer");
            }
            sb.append((char) read);
            read = inputStream.read();
        }
        ReceiptPrinter.validateText("response: " + sb.toString());
        // Replies starting with R or L are accepted; anything else is an error.
        if (sb.toString().getBytes()[0] != "R".getBytes()[0] && sb.toString().getBytes()[0] != "L".getBytes()[0]) {
            transcript += sb.toString();
            Bundle bundle = new Bundle();
            bundle.putString("PrinterMessage", transcript);
            // The event carries the whole transcript for the operation, ending with the rejected
            // reply.
            this.exceptionTracker.logEvent("DitronPrinter", "print_fail_command", bundle);
            throw new PrinterException(8);
        }
        transcript += sb.toString();
        // Drops the first two characters and the last one. For the reply bytes R, space, 1, 2, 3,
        // \r, the method returns 123.
        return sb.toString().substring(2, sb.toString().length() - 1);
    }

    /**
     * Can be called with no open socket. Errors on close are ignored, and the field is always
     * cleared.
     */
    public final void disconnect() {
        Socket soc = socket;
        if (soc != null) {
            try {
                soc.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
    }

    @Override
    public final PrinterReconciliationResponseImpl printReconciliationSummary(ReconciliationImpl reconciliation) throws PrinterException {
        transcript = "";
        try {
            connect();
        } catch (IOException e) {
            throw new PrinterException(7);
        }
        try {
            // Sends reset type 3 and then the register key command. The number returned comes from
            // getLastReceiptNumber, which runs while the connection is still open.
            sendCommand("AZZGIO TIPO=3");
            sendCommand("CHIAVE REG");
            return new PrinterReconciliationResponseImpl(getLastReceiptNumber(), null);
        } catch (IOException e2) {
            throw new PrinterException(8);
        } finally {
            disconnect();
        }
    }

    @Override
    public final void abortDocument() throws PrinterException {
        // Only drops the connection and sends no close command to the printer.
        disconnect();
    }

    @Override
    public final void feedPaper() throws PrinterException {
        try {
            // Sends key code 37. openDrawer uses this same command.
            sendCommand("INP TERM=37");
        } catch (IOException e) {
            throw new PrinterException(8);
        }
    }

    @Override
    public final PrinterReceiptResponse printReceipt(
            CompanyInfo companyInfo, CreditNote creditNote, boolean isRefund, Bill bill, Map<String, DepartmentPrinterMap> departmentMapping,
            List<PaymentPrinterMap> printerPaymentMapping, String receiptNumber) throws PrinterException {
        transcript = "";
        try {
            connect();
        } catch (IOException e) {
            throw new PrinterException(7);
        }
        try {
            // The credit note needs a non-null creditNote. Its header follows CLEAR and the
            // register key, and comes before any item.
            sendCommand("CLEAR");
            sendCommand("CHIAVE REG");
            printCreditNoteHeader(creditNote.getExtraDataDocumentId(), creditNote.getExtraDataDate());
            for (BillItem item : bill.getItems()) {
                // Every item is sold here, with no skipping and no variation lines, unlike
                // printItems.
                printItem(item, departmentMapping);
                if (item.getNote() != null) {
                    printMessage(item.getNote());
                }
            }
            sendCommand("ALLEG ON");
            // Closes the sale with no payment type or amount, before the attachment lines.
            sendCommand("chius");
            printNotes(bill);
            printNote(bill.getNote());
            sendCommand("ALLEG FINE");
            // The fiscal number reply must parse as a long; a NumberFormatException is not caught
            // here.
            Long fiscalNumber = Long.parseLong(sendCommand("INFO CODICE=10"));
            Long refundNumber;
            try {
                // Any failure of this query is caught, including a PrinterException from a
                // rejected reply, and then the refund number is stored as 0.
                refundNumber = Long.parseLong(sendCommand("INFO CODICE=17"));
            } catch (Exception e) {
                refundNumber = 0L;
            }
            creditNote.setRefundNumber(refundNumber);
            PrinterReceiptResponseImpl printerReceiptResponse = new PrinterReceiptResponseImpl();
            printerReceiptResponse.fiscalNumber = fiscalNumber;
            return printerReceiptResponse;
        } catch (IOException e2) {
            throw new PrinterException(8);
        } finally {
            disconnect();
        }
    }

    @Override
    public final PrinterReconciliationResponseImpl printReconciliation(ReconciliationImpl reconciliation) throws PrinterException {
        transcript = "";
        try {
            connect();
        } catch (IOException e) {
            throw new PrinterException(7);
        }
        try {
            // Same sequence as printReconciliationSummary, but with reset type 2.
            sendCommand("AZZGIO TIPO=2");
            sendCommand("CHIAVE REG");
            return new PrinterReconciliationResponseImpl(getLastReceiptNumber(), null);
        } catch (IOException e2) {
            throw new PrinterException(8);
        } finally {
            disconnect();
        }
    }

    @Override
    public final PrinterReceiptResponseImpl printReceiptDetailed(
            CompanyInfo companyInfo, boolean withStoreName, Bill bill, Map<String, DepartmentPrinterMap> departmentMapping, List<PaymentPrinterMap> printerPaymentMapping, String receiptNumber, PrintOptions options) throws PrinterException {
        transcript = "";
        try {
            connect();
        } catch (IOException e) {
            throw new PrinterException(7);
        }
        try {
            sendCommand("CLEAR");
            sendCommand("CHIAVE REG");
            // Items go first, then the tax code, then the payment closures, then the attachment
            // block.
            printItems(bill, departmentMapping);
            if (ReceiptHelper.hasFiscalIdentifier(bill)) {
                // A non-empty tax code is preferred; otherwise the VAT number is sent.
                String fiscalCode = bill.getTaxCode() != null && !bill.getTaxCode().isEmpty() ? bill.getTaxCode() : bill.getVatNumber();
                printTaxCode(fiscalCode);
            }
            sendCommand("ALLEG ON");
            for (Payment payment : PaymentPrinterUtilsKt.getReceiptPayments(bill, true, printerModel)) {
                // A payment whose print flag is null is printed, just like one whose flag is true.
                if (payment.getPrint() == null || payment.getPrint()) {
                    printPaymentLine(payment);
                }
            }
            // Adds the operator's username line only when withStoreName is true and the bill has a
            // user.
            if (withStoreName && bill.getUser() != null) {
                printAttachmentText(context.getString(StringResources.operator_name, bill.getUser().getUsername()));
            }
            String orderHeader = ReceiptPrinter.getOrderDescription(context, bill);
            if (orderHeader != null) {
                printAttachmentText(StringUtils.rightPad(orderHeader, 40));
            }
            printNotes(bill);
            printCampaigns(bill);
            printPromos(bill);
            printNote(bill.getNote());
            // The fidelity block is built whenever a receipt number or either prepaid transaction
            // is present. The receipt number is appended right after the block text.
            if (receiptNumber != null || bill.getFidelityPrepayedTransaction() != null || bill.getNicecardPrepayedTransaction() != null) {
                String receiptRequest = ReceiptPrinting.buildFidelityBlock(
                        40, context, bill, this.printerName, true);
                if (receiptNumber != null) {
                    receiptRequest += receiptNumber;
                }
                // StringTokenizer returns no empty tokens, so blank lines in the block are
                // dropped, and each remaining line is centered in 40 columns.
                StringTokenizer st = new StringTokenizer(receiptRequest, "\n");
                while (st.hasMoreTokens()) {
                    printAttachmentText(ReceiptPrinting.fitCentered(st.nextToken(), 40));
                }
            }
            sendCommand("ALLEG FINE");
            // Asks for the fiscal number after the attachment block is closed, and returns it as
            // the response's fiscal number.
            Long fiscalNumber = Long.parseLong(sendCommand("INFO CODICE=10"));
            PrinterReceiptResponseImpl printerReceiptResponse = new PrinterReceiptResponseImpl();
            printerReceiptResponse.fiscalNumber = fiscalNumber;
            return printerReceiptResponse;
        } catch (IOException e) {
            throw new PrinterException(8);
        } finally {
            disconnect();
        }
    }

    @Override
    public final void printZReport(Date from, int startNumber, int endNumber) throws PrinterException {
        SimpleDateFormat dateFormat = shortDateFormat;
        transcript = "";
        try {
            connect();
            try {
                // The same date is used as both start and end, so only the given number range on
                // that one day is printed.
                sendCommand("DGFE DATAI=" + dateFormat.format(from) + ", DATAF=" + dateFormat.format(from) + ", NUMSCOI= " + startNumber + ", NUMSCOF=" + endNumber + ", STAMPA=SI");
            } catch (IOException e) {
                throw new PrinterException(8);
            } finally {
                // A command failure here is already a PrinterException(8), so the outer catch only
                // turns connect failures into 7.
                disconnect();
            }
        } catch (IOException e2) {
            throw new PrinterException(7);
        }
    }

    @Override
    public final void printWithSettings(Bill bill, PrinterSettingImpl settings) throws PrinterException {
        super.printWithSettings(bill, settings);
        // Department mapping is checked only after the base implementation has returned.
        ReceiptPrinterBase.checkDepartmentMapping(bill, settings);
    }

    public final Long getLastReceiptNumber() throws PrinterException {
        Long lastReceiptNumber = 0L;
        try {
            // Needs an open socket. With a reply of a,b,c,d,e,f,g,h,57, the ninth comma-separated
            // field, 57, is returned.
            String[] info = sendCommand("INFO CODICE=8").split(",");
            if (info.length > 8) {
                lastReceiptNumber = Long.parseLong(info[8]);
            }
        } catch (IOException e) {
            throw new PrinterException(7);
        } catch (NumberFormatException e2) {
        }
        return lastReceiptNumber;
    }
}
