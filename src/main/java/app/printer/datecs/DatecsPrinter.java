/*
 * Drives a fiscal receipt printer over a raw TCP socket, turning bills into a series of framed
 * commands. Every command goes through sendCommand, which builds a binary frame with a
 * per-connection sequence number and checksum, writes it, and returns the input stream just after
 * the reply's 0x01. Callers then read the reply with readResponseFrame, take the status text with
 * extractPayload and drain the rest up to 0x03. Most of them throw code 8 unless the status starts
 * with "0". The socket and sequence counter are shared state: openConnection sets them up,
 * closeSocket clears them, and the public entry points close the socket in a finally block.
 * Receipts are printed only for refund-only bills, and several other document types always throw
 * code 9.
 */
package app.printer.datecs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.compose.animation.ColumnListHelpers;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillCampaign;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo;
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.printer.datecs.entity.DatecsConfig;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import app.bill.totals.BillCalculator;
import app.bill.totals.BillingUtils;
import app.bill.totals.CrashReporter;
import app.bill.totals.PaymentPrinterUtilsKt;
import com.google.common.primitives.Bytes;
import com.google.common.io.BaseEncoding;
import tracker.ExceptionTracker;
import model.PrinterModel;
import payment.PaymentType;
import app.printing2.ContextHolder;
import app.printing2.PrintOptions;
import app.printing2.PrinterException;
import app.printing2.ReceiptPrinter;
import app.printing2.ReceiptPrinterBase;
import app.printing2.ReceiptPrinting;
import qrcode.QrCodeGenerator;
import app.pos.resources.StringResources;

public final class DatecsPrinter extends ReceiptPrinterBase {
    /**
     * Locale-dependent short date format from the Android context, used by printInvoice to print
     * the bill date next to the receipt number.
     */
    public final DateFormat dateFormat;
    public final String host;
    /**
     * Source of the frame sequence byte. openConnection resets it to 0, and each sendCommand call
     * takes the current value and then increments it, so it counts the commands sent on the
     * current connection.
     */
    public int sequenceNumber;
    /**
     * Connection used by sendCommand. It is null before openConnection and after a successful
     * closeSocket, so commands can only be sent while a connection is open.
     */
    public Socket socket;
    /**
     * Collects one note per unexpected reply byte in sendCommand and is logged whole as the event
     * payload. openDrawer, printReceiptDetailed and both reconciliation methods reset it to empty
     * before they start.
     */
    public String errorMessage = "";

    /**
     * Only the configured address is kept, as host; the port and the timeouts are fixed in
     * openConnection.
     */
    public DatecsPrinter(Context context, DatecsConfig datecsConfig, PrinterModel printerModel, ContextHolder contextHolder, CrashReporter crashReporter) {
        super(printerModel, context, contextHolder, crashReporter);
        datecsConfig.getUsername();
        datecsConfig.getPassword();
        this.host = datecsConfig.getAddress();
        this.dateFormat = android.text.format.DateFormat.getDateFormat(this.context);
    }

    /**
     * Centers text in the 32-column width. Longer text is cut to 32 characters, then half of the
     * spare width, rounded down, is put in front: a 10-character string gets (32 - 10) / 2 = 11
     * leading characters. commons-lang pads with a space when the pad string is empty. Nothing is
     * added on the right, and null is returned as null.
     */
    public static String centerText(String str) {
        if (str == null) {
            return null;
        }
        if (str.length() > 32) {
            str = str.substring(0, 32);
        }
        return android.support.v4.media.BuilderAppendHelpers.appendToString(new StringBuilder(), StringUtils.leftPad("", (32 - str.length()) / 2, ""), str);
    }

    // Writes the four nibbles of the value as bytes offset by '0'.
    public static byte[] encodeLength(int i) {
        // Only the low 16 bits are used. Nibble values 10 to 15 become the characters ':' to '?',
        // not letters, so 42 = 0x002A goes out as '0','0','2',':'. That is the length field of a
        // frame with no data.
        return new byte[]{(byte) (((61440 & i) >> 12) + 48), (byte) (((i & 3840) >> 8) + 48), (byte) (((i & 240) >> 4) + 48), (byte) ((i & 15) + 48)};
    }

    // Returns the bytes after the 9-byte header up to the 0x04 separator.
    public static String extractPayload(LinkedList linkedList) {
        // The frame comes from readResponseFrame after sendCommand has already consumed the
        // leading 0x01, so the nine skipped bytes match the size of the request's four-byte
        // length, one-byte sequence and four-byte command fields. If no 0x04 appears, the trailing
        // 0x05 stays in the text. A frame of nine bytes or fewer gives an empty string, and the
        // callers' charAt(0) then throws StringIndexOutOfBoundsException. The bytes are decoded
        // with the platform default charset.
        LinkedList linkedList2 = new LinkedList();
        Iterator it = linkedList.iterator();
        int i = 0;
        while (it.hasNext()) {
            Byte b = (Byte) it.next();
            if (i >= 9) {
                if (b.byteValue() == 4) {
                    break;
                }
                linkedList2.add(b);
            }
            i++;
        }
        byte[] bytes = Bytes.toArray(linkedList2);
        return new String(bytes);
    }

    /**
     * Maps payment types to printer codes by comparing toString values: cash 0, credit card and
     * cash card 1, bank check 2, ticket 3, voucher 5, fidelity card 7, and 8 for any other type. A
     * null type throws NullPointerException on the first toString.
     */
    public static int toPaymentTypeCode(PaymentType paymentType) {
        if (paymentType.toString().equals(PaymentType.CASH.toString())) {
            return 0;
        }
        if (!paymentType.toString().equals(PaymentType.CREDITCARD.toString()) && !paymentType.toString().equals(PaymentType.CASHCARD.toString())) {
            if (paymentType.toString().equals(PaymentType.BANKCHECK.toString())) {
                return 2;
            }
            if (paymentType.toString().equals(PaymentType.VOUCHER.toString())) {
                return 5;
            }
            if (paymentType.toString().equals(PaymentType.TICKET.toString())) {
                return 3;
            }
            return paymentType.toString().equals(PaymentType.FIDELITYCARD.toString()) ? 7 : 8;
        }
        return 1;
    }

    // Reads the response up to and including the 0x05 marker.
    public static LinkedList readResponseFrame(InputStream inputStream) throws IOException {
        // The 0x05 is appended, so the list always ends with it, and the checksum and 0x03 after
        // it stay in the stream for the caller to drain. End of stream before the marker ends the
        // read with IOException. The marker test runs first, but -1 cast to byte is not 5, so end
        // of stream is never taken for the marker.
        LinkedList linkedList = new LinkedList();
        int read = inputStream.read();
        while (((byte) read) != 5) {
            if (read < 0) {
                throw new IOException();
            }
            linkedList.add(Byte.valueOf((byte) read));
            read = inputStream.read();
        }
        linkedList.add(Byte.valueOf((byte) 5));
        return linkedList;
    }

    // Accepts either a success status or the -111016 reply.
    public final void checkStatus() throws PrinterException, IOException {
        // Sends command 60 with no data; a payload such as "-111016\t" passes once its tab is
        // removed, and any other non-zero status throws code 8. openDocument and
        // printReceiptDetailed call it first on a new connection, before resetPrinter.
        InputStream sendCommand = sendCommand(null, (byte) 60);
        LinkedList readResponseFrame = readResponseFrame(sendCommand);
        String extractPayload = extractPayload(readResponseFrame);
        LinkedList linkedList = new LinkedList();
        Iterator it = readResponseFrame.iterator();
        boolean z = false;
        while (it.hasNext()) {
            Byte b = (Byte) it.next();
            if (b.byteValue() == 5) {
                break;
            }
            if (b.byteValue() == 4) {
                z = true;
            }
            if (z) {
                linkedList.add(b);
            }
        }
        linkedList.remove(0);
        byte[] bytes = Bytes.toArray(linkedList);
        new String(bytes);
        // After readResponseFrame stops at 0x05, the checksum characters and the 0x03 terminator
        // are still waiting. Reading them here leaves the stream at the start of the next reply,
        // and a -1 also ends the loop so a closed stream cannot spin forever. Every command method
        // drains the same way.
        int read = sendCommand.read();
        while (read != 3 && read != -1) {
            read = sendCommand.read();
        }
        if (!("" + extractPayload.charAt(0)).equals("0") && !extractPayload.replace("\t", "").equals("-111016")) {
            throw new PrinterException(8);
        }
    }

    /**
     * If close throws, the exception propagates and the field keeps the old socket. Otherwise the
     * field becomes null, so the next openConnection starts fresh.
     */
    public final void closeSocket() throws IOException {
        Socket socket = this.socket;
        if (socket != null) {
            socket.close();
        }
        this.socket = null;
    }

    /**
     * Sends the same command 106 with argument "2" as sendDrawerPulse and turns an IOException
     * into code 8. It needs an open connection, which openDrawer provides.
     */
    @Override
    public final void feedPaper() throws PrinterException {
        try {
            sendDrawerPulse();
        } catch (IOException unused) {
            throw new PrinterException(8);
        }
    }

    /**
     * Sends command 56 and returns the second tab-separated field of the status as an int:
     * "0\t125\t" gives 125. The status is checked before parsing, so a failure reply throws code
     * 8, not a parse error. printReceiptDetailed uses the value as the receipt number.
     */
    public final int readReceiptCounter() throws PrinterException, IOException {
        InputStream sendCommand = sendCommand(null, (byte) 56);
        String extractPayload = extractPayload(readResponseFrame(sendCommand));
        int read = sendCommand.read();
        while (read != 3 && read != -1) {
            read = sendCommand.read();
        }
        String[] split = extractPayload.split("\t");
        if (!("" + extractPayload.charAt(0)).equals("0")) {
            throw new PrinterException(8);
        }
        return Integer.parseInt(split[1]);
    }

    /**
     * Sends command 39. The reply is read and drained, but its status is never examined, so a
     * non-zero status does not throw here. It runs after checkStatus when a document opens and
     * again in closeDocument.
     */
    public final void resetPrinter() throws PrinterException, IOException {
        InputStream sendCommand = sendCommand(null, (byte) 39);
        extractPayload(readResponseFrame(sendCommand));
        int read = sendCommand.read();
        while (read != 3 && read != -1) {
            read = sendCommand.read();
        }
    }

    /**
     * Sends command 38 with data "1" and a tab, and throws code 8 on a non-zero status. Only
     * openDocument calls it, after resetPrinter.
     */
    public final void selectMode() throws IOException, PrinterException {
        InputStream sendCommand = sendCommand("1\t".getBytes(), (byte) 38);
        String extractPayload = extractPayload(readResponseFrame(sendCommand));
        int read = sendCommand.read();
        while (read != 3 && read != -1) {
            read = sendCommand.read();
        }
        if (!("" + extractPayload.charAt(0)).equals("0")) {
            throw new PrinterException(8);
        }
    }

    // Frame: 0x01, length, sequence, command, data, 0x05, checksum, 0x03.
    public final InputStream sendCommand(byte[] bArr, byte b) throws IOException, PrinterException {
        // Requires an open socket. The sequence byte is the counter plus 32, so the first command
        // on a connection carries 0x20, and beyond 255 only the low 8 bits survive the cast. The
        // command byte is sent as four nibble characters, so 49 becomes "0031". The returned
        // stream sits just after the reply's 0x01, ready for readResponseFrame.
        int length;
        OutputStream outputStream = this.socket.getOutputStream();
        InputStream inputStream = this.socket.getInputStream();
        // Readable form of the request: the hex command code, then the data text. Command 54 with
        // data "abc" gives "36 abc" and a newline. It is logged only when the printer answers
        // 0x15.
        String message = bArr != null
                ? BaseEncoding.base16().encode(new byte[]{b}) + " " + new String(bArr) + "\n"
                : BaseEncoding.base16().encode(new byte[]{b}) + "\n";
        int i = this.sequenceNumber;
        this.sequenceNumber = i + 1;
        if (bArr != null) {
            length = bArr.length;
        } else {
            length = 0;
        }
        byte[] add = ArrayUtils.add(new byte[0], (byte) 1);
        // The length field is the data length plus 42, sent as four nibble
        // characters. With 10 data bytes that is 52 = 0x34, sent as "0034".
        byte[] addAll = ArrayUtils.addAll(add, encodeLength(length + 42));
        // The frame is built as 0x01, the length field, the sequence byte and the command field.
        // Data follows only when present, so a null array sends a length of 42.
        byte[] addAll2 = ArrayUtils.addAll(ArrayUtils.add(addAll, (byte) (i + 32)), encodeLength(b));
        if (bArr != null) {
            addAll2 = ArrayUtils.addAll(addAll2, bArr);
        }
        byte[] add2 = ArrayUtils.add(addAll2, (byte) 5);
        int i2 = 1;
        while (i2 < add2.length) {
            byte b2 = add2[i2];
            i2++;
        }
        int i3 = 0;
        // The checksum adds every byte after the leading 0x01, up to and including the 0x05
        // terminator, as unsigned values. Only its low 16 bits survive encodeLength.
        for (int i4 = 1; i4 < add2.length; i4++) {
            i3 += add2[i4] & 0xFF;
        }
        // The checksum is appended as four nibble characters, followed by the 0x03 end byte. This
        // is the tail that callers drain after the reply's own 0x05.
        byte[] add3 = ArrayUtils.add(ArrayUtils.addAll(add2, encodeLength(i3)), (byte) 3);
        System.out.println("REQUEST " + BaseEncoding.base16().encode(add3));
        // The flush sends the frame out before the blocking read. That read waits up to the
        // 120-second socket timeout from openConnection, and SocketTimeoutException, an
        // IOException, then propagates.
        outputStream.write(add3);
        outputStream.flush();
        // Skips 0x16 bytes until the reply starts.
        int read = inputStream.read();
        while (read == 22) {
            read = inputStream.read();
        }
        // Only 0x01 counts as the start of a reply. The stream is returned with that byte already
        // consumed, which is why extractPayload skips nine bytes rather than ten.
        if (read == 1) {
            return inputStream;
        }
        // 0x15 is handled as a rejection. When debug logging for printer_log is on, the frame that
        // follows is read off the stream. The event payload is the request text built above.
        if (read == 21) {
            if (Log.isLoggable("printer_log", Log.DEBUG)) {
                extractPayload(readResponseFrame(inputStream));
            }
            Bundle bundle = new Bundle();
            bundle.putString("PrinterMessage", message);
            ExceptionTracker appLogger = this.exceptionTracker;
            appLogger.logEvent("DatecsPrinter", "print_fail_command", bundle);
            throw new PrinterException(8);
        }
        // Any other byte, including -1 at end of stream, is appended to errorMessage, and the
        // whole string is logged, so earlier notes from the same job appear again. Both failure
        // paths throw code 8.
        this.errorMessage = this.errorMessage.concat("unknow response " + read + "\n");
        Bundle bundle2 = new Bundle();
        bundle2.putString("PrinterMessage", this.errorMessage);
        ExceptionTracker appLogger2 = this.exceptionTracker;
        appLogger2.logEvent("DatecsPrinter", "print_fail_command", bundle2);
        throw new PrinterException(8);
    }

    /**
     * Sends command 106 with data "2" and a tab. printReceiptDetailed calls it only when the bill
     * has a cash payment, after the organization block and before reading the receipt counter.
     */
    public final void sendDrawerPulse() throws IOException, PrinterException {
        InputStream sendCommand = sendCommand("2\t".getBytes(), (byte) 106);
        String extractPayload = extractPayload(readResponseFrame(sendCommand));
        int read = sendCommand.read();
        while (read != 3 && read != -1) {
            read = sendCommand.read();
        }
        if (!("" + extractPayload.charAt(0)).equals("0")) {
            throw new PrinterException(8);
        }
    }

    /**
     * Sends command 48 with a fixed argument string and throws code 8 unless the status starts
     * with '0'. In printReceiptDetailed it follows resetPrinter and comes before the first item
     * line.
     */
    public final void sendHeaderCommand() throws IOException, PrinterException {
        InputStream sendCommand = sendCommand("30\t0030\t1\t\t\t".getBytes(), (byte) 48);
        String extractPayload = extractPayload(readResponseFrame(sendCommand));
        int read = sendCommand.read();
        while (read != 3 && read != -1) {
            read = sendCommand.read();
        }
        if (!("" + extractPayload.charAt(0)).equals("0")) {
            throw new PrinterException(8);
        }
    }

    /**
     * Uses its own short connection: it resets errorMessage, connects (failure is code 7), sends
     * the pulse through feedPaper (failure is code 8) and always closes the socket. Close errors
     * are swallowed in the finally block so they cannot replace an exception already being thrown.
     */
    @Override
    public final void openDrawer() throws PrinterException {
        this.errorMessage = "";
        try {
            try {
                openConnection();
            } catch (IOException unused) {
                throw new PrinterException(7);
            }
            feedPaper();
        } finally {
            try {
                closeSocket();
            } catch (IOException unused2) {
            }
        }
    }

    /**
     * Prints two lines for each campaign: the applied-campaign label with the name, then the
     * balance label with the balance formatted as a quantity. Only the first line goes through
     * toPrinterAscii. A null or empty campaign list prints nothing.
     */
    public final void printCampaigns(Bill bill) throws IOException, PrinterException {
        if (bill.getBillCampaign() != null && bill.getBillCampaign().size() > 0) {
            for (BillCampaign billCampaign : bill.getBillCampaign()) {
                String printerAscii = ReceiptPrinting.toPrinterAscii(billCampaign.getCampaignName());
                int i = StringResources.applied_campaign;
                Context context = this.context;
                printLine(ReceiptPrinting.toPrinterAscii(context.getString(i) + printerAscii));
                printLine(context.getString(StringResources.nice_card_balance) + BillingUtils.formatQuantity(billCampaign.getBalance()));
            }
        }
    }

    /**
     * Skips non-fiscal and zero-priced items and sends one command per remaining item. The
     * variation amount picks the type code: negative keeps 4, positive gives 3, zero gives 0, so
     * -1.50 sends type 4 and +2.00 sends type 3. Items sold by weight use unit "KG" and all others
     * "BUC". Each item's department id needs an entry in the map, or get returns null and getValue
     * throws NullPointerException. An item that is both subtotal and refund takes the subtotal
     * branch.
     */
    public final void printBillItems(Bill bill, Map<String, DepartmentPrinterMap> map) throws PrinterException, IOException {
        BigDecimal bigDecimal = BigDecimal.ZERO;
        for (BillItem billItem : bill.getItems()) {
            if (!ReceiptPrinter.isNoFiscalPrint(billItem) && !isZeroPriced(billItem)) {
                boolean isSubtotal = billItem.getSubtotal();
                int i = 4;
                Context context = this.context;
                if (!isSubtotal && !billItem.getRefund()) {
                    String itemDescription = ReceiptPrinting.getItemDescription(billItem);
                    BigDecimal bigDecimal2 = BillingUtils.getBillItemVariation(context, bill, billItem).second;
                    if (bigDecimal2.compareTo(bigDecimal) >= 0) {
                        i = bigDecimal2.compareTo(bigDecimal) > 0 ? 3 : 0;
                    }
                    String str2 = "BUC";
                    if (billItem.getSku() != null && billItem.getSku().getItem() != null && billItem.getSku().getItem().getSoldByWeight().booleanValue()) {
                        str2 = "KG";
                    }
                    printItem(itemDescription, BillCalculator.getUnitPrice(billItem, BillingUtils.decimalPlaces), i, bigDecimal2, billItem.getQuantity(), map.get(billItem.getDepartment().getId()).getValue(), str2);
                } else if (billItem.getSubtotal()) {
                    BigDecimal bigDecimal2 = BillingUtils.getBillItemVariation(context, bill, billItem).second;
                    if (bigDecimal2.compareTo(bigDecimal) > 0) {
                        i = 3;
                    } else if (bigDecimal2.compareTo(bigDecimal) >= 0) {
                        i = 0;
                    }
                    // Subtotals go out as command 51. With zero variation the data is
                    // "1\t1\t\t\t". Otherwise the type code and the formatted amount follow, with
                    // commas turned into dots: type 3 and an amount formatted "2,50" give
                    // "1\t1\t3\t2.50\t". Unlike in printItem, the amount keeps its sign.
                    InputStream sendCommand = sendCommand((i == 0 ? "1\t1\t\t\t" : new StringBuilder("1\t1\t").append(i).append("\t").append(BillingUtils.formatAmount(bigDecimal2).replace(",", ".")).append("\t").toString()).getBytes(), (byte) 51);
                    String extractPayload = extractPayload(readResponseFrame(sendCommand));
                    int read = sendCommand.read();
                    while (read != 3 && read != -1) {
                        read = sendCommand.read();
                    }
                    if (!("" + extractPayload.charAt(0)).equals("0")) {
                        throw new PrinterException(8);
                    }
                } else if (billItem.getRefund()) {
                    String str = "BUC";
                    if (billItem.getSku() != null && billItem.getSku().getItem() != null && billItem.getSku().getItem().getSoldByWeight().booleanValue()) {
                        str = "KG";
                    }
                    // Refunds are printed as ordinary item lines with the unit price and quantity
                    // negated and type 0. printItem reads the variation amount only when the type
                    // is non-zero, so the null passed here is never touched.
                    printItem(ReceiptPrinting.getItemDescription(billItem), BillCalculator.getUnitPrice(billItem, BillingUtils.decimalPlaces).negate(), 0, null, billItem.getQuantity().negate(), map.get(billItem.getDepartment().getId()).getValue(), str);
                }
                // Notes go through printTextLine, which keeps only the first 22 characters after
                // ASCII conversion.
                if (billItem.getNote() != null) {
                    printTextLine(billItem.getNote());
                }
            }
        }
    }

    /**
     * Each line that buildCurrencyLines produces from the items total at 32 columns becomes one
     * printLine command.
     */
    public final void printBillSummary(Bill bill) throws PrinterException, IOException {
        for (String str : buildCurrencyLines(BillingUtils.getItemsTotal(bill.getItems()), 32, bill)) {
            printLine(str);
        }
    }

    /**
     * Prints a line with the receipt number and date, then the QrCodeGenerator text, as plain text
     * lines between newlines. Each one passes through printTextLine and so is cut to 22
     * characters. A connect failure is code 7, a send failure code 8, and the socket is always
     * closed.
     */
    @Override
    public final void printInvoice(Bill bill) throws PrinterException {
        try {
            try {
                openConnection();
            } catch (IOException unused) {
                throw new PrinterException(7);
            }
            try {
                printTextLine("\n");
                printTextLine(this.context.getString(StringResources.printer_receipt_name, bill.getReceipt().getNumber() + " " + this.dateFormat.format(bill.getDate())));
                printTextLine("\n");
                printTextLine(QrCodeGenerator.generate(bill));
                printTextLine("\n");
            } catch (IOException unused) {
                throw new PrinterException(8);
            }
        } finally {
            try {
                closeSocket();
            } catch (IOException unused2) {
            }
        }
    }

    /**
     * Sends command 49 for one sale line. Its fields are: the name cut to 22 characters
     * (getMaxNameLength), the department value, the unit price via amountFormat, and the quantity.
     * Next come either empty variation fields or the type code with the absolute variation, and
     * then the unit. If the formatters give "2.50" and "1", a zero-variation "Tea" in department
     * "1" sends "Tea\t1\t2.50\t1\t\t\t0\tBUC\t". The variation is written with
     * BigDecimal.toString, so 1.5 goes out as "1.5".
     */
    public final void printItem(String str, BigDecimal bigDecimal, int i, BigDecimal bigDecimal2, BigDecimal bigDecimal3, String str2, String str3) throws IOException, PrinterException {
        String printerAscii = ReceiptPrinting.toPrinterAscii(str);
        if (printerAscii.length() > 22) {
            printerAscii = printerAscii.substring(0, 22);
        }
        String str4 = this.amountFormat.format(bigDecimal);
        InputStream sendCommand = sendCommand((i == 0
                ? android.support.v4.media.BuilderAppendHelpers.appendToString(new StringBuilder().append(printerAscii).append("\t").append(str2).append("\t")
                .append(str4.replace(",", ".")).append("\t").append(BillingUtils.formatQuantity(bigDecimal3).replace(",", ".")).append("\t\t\t0\t"),
                str3, "\t")
                : android.support.v4.media.BuilderAppendHelpers.appendToString(new StringBuilder().append(printerAscii).append("\t").append(str2).append("\t")
                .append(str4.replace(",", ".")).append("\t").append(BillingUtils.formatQuantity(bigDecimal3).replace(",", ".")).append("\t")
                .append(i).append("\t").append(bigDecimal2.abs()).append("\t0\t"), str3, "\t")).getBytes(), (byte) 49);
        String extractPayload = extractPayload(readResponseFrame(sendCommand));
        int read = sendCommand.read();
        while (read != 3 && read != -1) {
            read = sendCommand.read();
        }
        if (!("" + extractPayload.charAt(0)).equals("0")) {
            throw new PrinterException(8);
        }
    }

    /**
     * Sends command 54 with the text followed by fixed tab-separated fields. The text is neither
     * converted nor cut, so callers that need ASCII, such as printCampaigns, convert it first.
     * Throws code 8 on a non-zero status.
     */
    public final void printLine(String str) throws IOException, PrinterException {
        InputStream sendCommand = sendCommand((str + "\t\t0\t0\t0\t0\t0\t").getBytes(), (byte) 54);
        String extractPayload = extractPayload(readResponseFrame(sendCommand));
        int read = sendCommand.read();
        while (read != 3 && read != -1) {
            read = sendCommand.read();
        }
        if (!("" + extractPayload.charAt(0)).equals("0")) {
            throw new PrinterException(8);
        }
    }

    /**
     * Leaves the connection open for the print calls that follow, so closeDocument or
     * abortDocument must close it. Any IOException, including one during the status check, is
     * reported as code 7.
     */
    @Override
    public final void openDocument() throws PrinterException {
        try {
            openConnection();
            checkStatus();
            resetPrinter();
            selectMode();
        } catch (IOException unused) {
            throw new PrinterException(7);
        }
    }

    /**
     * Resets the printer before closing. An IOException from either step is code 7, and if
     * resetPrinter fails the socket stays open.
     */
    @Override
    public final void closeDocument() throws PrinterException {
        try {
            resetPrinter();
            closeSocket();
        } catch (IOException unused) {
            throw new PrinterException(7);
        }
    }

    /**
     * Closes the socket without sending any printer command.
     */
    @Override
    public final void abortDocument() throws PrinterException {
        try {
            closeSocket();
        } catch (IOException unused) {
            throw new PrinterException(8);
        }
    }

    /**
     * Sends command 53 with the code from toPaymentTypeCode and the amount from formatAmount, with
     * commas turned into dots. Code 0 with "10,00" sends "0\t10.00\t".
     */
    public final void printPayment(int i, BigDecimal bigDecimal) throws IOException, PrinterException {
        this.amountFormat.format(bigDecimal);
        InputStream sendCommand = sendCommand((i + "\t" + BillingUtils.formatAmount(bigDecimal).replace(",", ".") + "\t").getBytes(), (byte) 53);
        String extractPayload = extractPayload(readResponseFrame(sendCommand));
        int read = sendCommand.read();
        while (read != 3 && read != -1) {
            read = sendCommand.read();
        }
        if (!("" + extractPayload.charAt(0)).equals("0")) {
            throw new PrinterException(8);
        }
    }

    /**
     * Matches the 22-character cut in printItem and printTextLine.
     */
    @Override
    public final int getMaxNameLength() {
        return 22;
    }

    /**
     * Matches the 32 columns used by centerText and by the padding and dash rows in
     * printReceiptDetailed.
     */
    @Override
    public final int getPrintWidth() {
        return 32;
    }

    /**
     * Only refund-only bills pass the first check; any other bill gets code 14 before a connection
     * opens. Grouping is turned off in both formats so no thousands separators reach the
     * tab-separated fields. The commands run in this order: status check, reset, header, items,
     * payments, free text lines, the optional drawer pulse and finally the receipt counter, which
     * is returned as receiptNumber. A connect failure is code 7, later I/O failures code 8, and
     * the socket is always closed.
     */
    @Override
    public final PrinterReceiptResponseImpl printReceiptDetailed(CompanyInfo companyInfo, boolean z, Bill bill, Map map, List list, String str, PrintOptions printOptions) throws PrinterException {
        if (!BillCalculator.isRefundOnly(bill)) {
            throw new PrinterException(14);
        }
        this.errorMessage = "";
        this.quantityFormat.setGroupingUsed(false);
        this.amountFormat.setGroupingUsed(false);
        try {
            try {
                openConnection();
            } catch (IOException unused) {
                throw new PrinterException(7);
            }
            try {
                checkStatus();
                resetPrinter();
                sendHeaderCommand();
                printBillItems(bill, map);
                Iterator it = ((ArrayList) PaymentPrinterUtilsKt.getReceiptPayments(bill, true, this.printerModel)).iterator();
                while (it.hasNext()) {
                    Payment payment = (Payment) it.next();
                    // A payment whose print flag is null is printed; only an explicit false skips
                    // it.
                    if (payment.getPrint() == null || payment.getPrint().booleanValue()) {
                        printPayment(toPaymentTypeCode(payment.getPaymentType()), payment.getAmount());
                    }
                }
                Context context = this.context;
                if (z && bill.getUser() != null) {
                    printLine(context.getString(StringResources.operator_name, bill.getUser().getUsername()));
                }
                printBillSummary(bill);
                // A talon identifier takes precedence over the table name, so at most one of the
                // two lines is printed, padded to 32.
                if (bill.getTallonIdentifier() != null) {
                    printLine(context.getString(StringResources.order_identifier, StringUtils.rightPad(bill.getTallonIdentifier(), 32)));
                } else if (bill.getOrderSummary() != null && bill.getOrderSummary().getRistoTable() != null) {
                    printLine(context.getString(StringResources.order_table, StringUtils.rightPad(bill.getOrderSummary().getRistoTable().getName(), 32)));
                }
                String buildOrderHeader = ReceiptPrinter.getOrderDescription(context, bill);
                if (buildOrderHeader != null) {
                    printLine(StringUtils.rightPad(buildOrderHeader, 32));
                }
                printCampaigns(bill);
                printPromos(bill);
                String note = bill.getNote();
                if (note != null) {
                    // The bill note is wrapped to 32 columns, and each resulting line is sent as
                    // its own print line.
                    Iterator it2 = ((ArrayList) ReceiptPrinter.wrapText(3, 32, note)).iterator();
                    while (it2.hasNext()) {
                        printLine((String) it2.next());
                    }
                }
                // The fidelity block is built when extra text is passed or the bill has a fidelity
                // or prepaid-card transaction, and the extra text is appended to it. The result is
                // split on newlines and each piece is centered. Empty lines vanish because
                // StringTokenizer skips consecutive delimiters.
                if (str != null || bill.getFidelityPrepayedTransaction() != null || bill.getNicecardPrepayedTransaction() != null) {
                    String buildFidelityBlock = ReceiptPrinting.buildFidelityBlock(32, context, bill, this.printerName, Boolean.TRUE);
                    if (str != null) {
                        buildFidelityBlock = buildFidelityBlock + str;
                    }
                    StringTokenizer stringTokenizer = new StringTokenizer(buildFidelityBlock, "\n");
                    while (stringTokenizer.hasMoreTokens()) {
                        printLine(centerText(stringTokenizer.nextToken()));
                    }
                }
                Organization organization = bill.getOrganization();
                if (organization != null) {
                    printLine(StringUtils.repeat("-", 32));
                    if (organization.getVatNumber() != null) {
                        // The organization lines sit between two dash rows, and the VAT and tax
                        // lines carry a trailing newline inside the printed text.
                        printLine(String.format("%1$s\n", context.getString(StringResources.printer_bill_vat_number, organization.getVatNumber())));
                    }
                    if (organization.getTaxCode() != null) {
                        printLine(String.format("%1$s\n", context.getString(StringResources.printer_bill_tax_number, organization.getTaxCode())));
                    }
                    printLine(StringUtils.repeat("-", 32));
                }
                if (BillingUtils.hasPaymentType(bill, PaymentType.CASH)) {
                    sendDrawerPulse();
                }
                // The counter is read last, after every line and the pulse, and is widened from
                // int to long for the response.
                long readReceiptCounter = readReceiptCounter();
                PrinterReceiptResponseImpl printerReceiptResponseImpl = new PrinterReceiptResponseImpl();
                printerReceiptResponseImpl.receiptNumber = readReceiptCounter;
                return printerReceiptResponseImpl;
            } catch (IOException unused2) {
                throw new PrinterException(8);
            }
        } finally {
            try {
                closeSocket();
            } catch (IOException unused3) {
            }
        }
    }

    /**
     * Both send errors and stream errors surface here as code 7, unlike in the receipt path. The
     * socket must already be open.
     */
    @Override
    public final void writeLine(String str) throws PrinterException {
        try {
            printTextLine(str);
        } catch (IOException unused) {
            throw new PrinterException(7);
        }
    }

    @Override
    public final int getLineWidth() {
        return 32;
    }

    /**
     * Uses fixed port 3999 with a 120-second read timeout and a 15-second connect timeout.
     * Resetting the sequence means each connection's first frame carries sequence byte 0x20.
     */
    public final void openConnection() throws IOException {
        InetSocketAddress inetSocketAddress = new InetSocketAddress(this.host, 3999);
        Socket socket = new Socket();
        this.socket = socket;
        socket.setSoTimeout(120000);
        this.socket.connect(inetSocketAddress, 15000);
        this.sequenceNumber = 0;
    }

    /**
     * Does nothing, so pairs produce no output on this printer.
     */
    @Override
    public final void printPair(String str, String str2) throws PrinterException {
    }

    @Override
    public final void printText(String str) throws PrinterException {
        writeLine(str);
    }

    /**
     * printReceipt, printDocument, printZReport and printBill all throw code 9 at once, without
     * connecting.
     */
    @Override
    public final PrinterReceiptResponse printReceipt(CompanyInfo companyInfo, CreditNote creditNote, boolean z, Bill bill, Map<String, DepartmentPrinterMap> map, List<PaymentPrinterMap> list, String str) throws PrinterException {
        throw new PrinterException(9);
    }

    @Override
    public final void printDocument(long j, CompanyInfo companyInfo, Bill bill, Map<String, DepartmentPrinterMap> map, List<PaymentPrinterMap> list, String str, DocumentNumbering documentNumbering) throws PrinterException {
        throw new PrinterException(9);
    }

    @Override
    public final void printZReport(Date date, int i, int i2) throws PrinterException {
        throw new PrinterException(9);
    }

    /**
     * The base printing runs first, and the department mapping check runs only if it returns
     * without throwing.
     */
    @Override
    public final void printWithSettings(Bill bill, PrinterSettingImpl printerSettingImpl) throws PrinterException {
        super.printWithSettings(bill, printerSettingImpl);
        ReceiptPrinterBase.checkDepartmentMapping(bill, printerSettingImpl);
    }

    @Override
    public final void printBill(Bill bill) throws PrinterException {
        throw new PrinterException(9);
    }

    /**
     * Opens its own connection, reads the daily total with readDailyTotal and parses it as a long.
     * A non-numeric value throws NumberFormatException, which is not converted, though the finally
     * block still closes the socket. printReconciliationSummary below does exactly the same.
     */
    @Override
    public final PrinterReconciliationResponseImpl printReconciliation(ReconciliationImpl reconciliationImpl) throws PrinterException {
        this.errorMessage = "";
        PrinterReconciliationResponseImpl response;
        try {
            try {
                openConnection();
            } catch (IOException unused) {
                throw new PrinterException(7);
            }
            try {
                response = new PrinterReconciliationResponseImpl(Long.valueOf(Long.parseLong(readDailyTotal())), null);
            } catch (IOException unused2) {
                throw new PrinterException(8);
            }
        } finally {
            try {
                closeSocket();
            } catch (IOException unused3) {
            }
        }
        return response;
    }

    @Override
    public final PrinterReconciliationResponseImpl printReconciliationSummary(ReconciliationImpl reconciliationImpl) throws PrinterException {
        this.errorMessage = "";
        PrinterReconciliationResponseImpl response;
        try {
            try {
                openConnection();
            } catch (IOException unused) {
                throw new PrinterException(7);
            }
            try {
                response = new PrinterReconciliationResponseImpl(Long.valueOf(Long.parseLong(readDailyTotal())), null);
            } catch (IOException unused2) {
                throw new PrinterException(8);
            }
        } finally {
            try {
                closeSocket();
            } catch (IOException unused3) {
            }
        }
        return response;
    }

    /**
     * Sends command 69 with data "Z" and a tab, and returns the second tab field as text:
     * "0\t12345\t" gives "12345". The status is checked after splitting but before indexing.
     */
    public final String readDailyTotal() throws IOException, PrinterException {
        InputStream sendCommand = sendCommand("Z\t".getBytes(), (byte) 69);
        String extractPayload = extractPayload(readResponseFrame(sendCommand));
        int read = sendCommand.read();
        while (read != 3 && read != -1) {
            read = sendCommand.read();
        }
        String[] split = extractPayload.split("\t");
        if (("" + extractPayload.charAt(0)).equals("0")) {
            return split[1];
        }
        throw new PrinterException(8);
    }

    /**
     * sortPromos is called on the bill's own list before printing. Then a header line is printed,
     * followed by one line per promo indented by two spaces.
     */
    public final void printPromos(Bill bill) throws IOException, PrinterException {
        if (bill.getBillPromoList() != null && bill.getBillPromoList().size() > 0) {
            BillingUtils.sortPromos(bill.getBillPromoList());
            printLine(this.context.getString(StringResources.applied_promo));
            Iterator it = bill.getBillPromoList().iterator();
            while (it.hasNext()) {
                printLine("  " + ReceiptPrinting.toPrinterAscii(((BillPromo) it.next()).getAppCommunication().getAppPromo().getDescriptionReceipt()));
            }
        }
    }

    /**
     * Sends command 42 with the text converted to printer ASCII, cut to 22 characters and followed
     * by seven tabs. Every text line from printInvoice and writeLine, and every item note, passes
     * through here.
     */
    public final void printTextLine(String str) throws IOException, PrinterException {
        String printerAscii = ReceiptPrinting.toPrinterAscii(str);
        InputStream sendCommand = sendCommand(((printerAscii.length() > 22 ? printerAscii.substring(0, 22) : printerAscii) + "\t\t\t\t\t\t\t").getBytes(), (byte) 42);
        String extractPayload = extractPayload(readResponseFrame(sendCommand));
        int read = sendCommand.read();
        while (read != 3 && read != -1) {
            read = sendCommand.read();
        }
        if (!("" + extractPayload.charAt(0)).equals("0")) {
            throw new PrinterException(8);
        }
    }
}
