/*
 * Drives a fiscal receipt printer through a text command protocol. Each operation is built as an
 * ASCII string that starts with a numeric command code and carries zero-padded length and amount
 * fields. It goes out through the abstract transport: writeBytes when no reply is read,
 * sendRequest when fixed offsets of a reply buffer are parsed. Most public operations open a
 * session, send commands in the order the printer needs, read counters back and close the session
 * in a finally block. printerMessage is shared state that top-level operations reset and failures
 * report. RT printers get extra steps: source-document checks, the Z counter and the serial
 * number.
 */
package app.config;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillCampaign;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.printer.entity.AutoConfigResponse;
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PrinterReceiptResponse;
import com.torvifen.cassanova.bl.printer.entity.impl.AutoConfigResponseImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.DepartmentPrinterMapImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterReceiptResponseImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.PrinterReconciliationResponseImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import app.bill.totals.BillingUtils;
import app.bill.totals.PaymentPrinterUtilsKt;
import app.payment.PaymentUtilsKt;
import app.payment.ReceiptHelper;
import app.pos.resources.StringResources;
import app.printing2.ContextHolder;
import app.printing2.DocumentReference;
import app.printing2.PrintOptions;
import app.printing2.PrinterException;
import app.printing2.ReceiptPrinter;
import app.printing2.ReceiptPrinterBase;
import app.printing2.ReceiptPrinting;
import tracker.ExceptionTracker;
import payment.PaymentType;
import model.PrinterModel;
import qrcode.QrCodeGenerator;
import delivery.DeliveryRulesKt;

/**
 * Subclasses supply the transport through the five abstract methods at the end; the code here only
 * builds command strings and reads fixed offsets in reply buffers. Commands sent without a session
 * of their own rely on the caller having opened one, as closeDocument relies on openDocument.
 */
public abstract class FiscalPrinterProtocol extends ReceiptPrinterBase {
  public int status;

  /**
   * Collects readable failure text for the current operation: top-level operations reset it to
   * empty, checkInactivity appends to it, and reportFailure attaches it to the logged event.
   */
  public String printerMessage = "";

  /**
   * Field initializers run after the superclass constructor, so the inherited context field is
   * read at that point; the format is used for the bill date on the invoice.
   */
  public final java.text.DateFormat dateFormat2 = DateFormat.getDateFormat(context);

  public FiscalPrinterProtocol(PrinterModel printerModel, Context context, ContextHolder contextHolder, ExceptionTracker logger) {
    super(printerModel, context, contextHolder, logger);
  }

  // Frame layout: STX, two-digit command, "0", payload, two-digit checksum (sum modulo 100), ETX.
  public static byte[] buildFrame(int command, byte[] payload) {
    byte[] start = ArrayUtils.add(new byte[0], (byte) 2);
    // The command is left-padded to two digits, so 7 becomes "07"; a command of three or more
    // digits is kept whole and lengthens the header.
    byte[] body = ArrayUtils.addAll(ArrayUtils.addAll(ArrayUtils.addAll(new byte[0],
        StringUtils.leftPad(String.valueOf(command), 2, "0").getBytes()), "0".getBytes()), payload);
    byte[] frame = ArrayUtils.addAll(start, body);
    // The checksum covers only the body (command digits, the "0" and the payload), not STX. Each
    // byte is added and the running sum is at once brought back under 100. Example: command 1 with
    // payload "A" gives body bytes 48, 49, 48, 65, sums 48, 97, 145→45, 110→10, so the frame is
    // STX, "010A10", ETX. Java bytes above 127 are negative and lower the sum instead.
    int checksum = 0;

    for (byte value : body) {
      checksum += value;
      for (; checksum > 99; checksum -= 100) {
      }
    }

    return ArrayUtils.add(ArrayUtils.addAll(frame, StringUtils.leftPad(String.valueOf(checksum), 2, "0").getBytes()), (byte) 3);
  }

  @Override
  public final void openDocument() throws PrinterException {
    // Opens the session and leaves it open; closeDocument sends 4004 and closes it, so the two are
    // paired, and printInvoice sends the same opening command inside its own session.
    this.openSession();
    this.writeBytes("400110000000000".getBytes());
  }

  @Override
  public final void printTexts(String first, String second) throws PrinterException {
    // Unlike printPair, this wraps the write in its own session, which is closed even when the
    // write throws.
    try {
      this.openSession();
      this.printPair(first, second);
    } finally {
      this.closeSession();
    }
  }

  @Override
  public final void printPair(String first, String second) throws PrinterException {
    // The two strings are sent back to back after 7007 with no length field or padding between
    // them.
    this.writeBytes(("7007" + first + second).getBytes());
  }

  /**
   * Runs right after a session opens and before any sale line. A '1' at offset 36 of the 1511
   * reply means inactivity: the message is recorded, the failure is logged under the subclass's
   * fail command, and error 8 stops printing. Otherwise 1011 is queried, and when its first two
   * reply characters are not "00" a fixed 3001 command is sent before the caller continues.
   */
  public final void checkInactivity() throws PrinterException {
    byte[] response = new byte[50];
    this.sendRequest("1511".getBytes(), response);
    String inactivityFlag = new String(response, 36, 1);
    if (inactivityFlag.equals("1")) {
      StringBuilder message = new StringBuilder();
      message.append(this.printerMessage);
      message.append("Periodo di inattività\n");
      this.printerMessage = message.toString();
      this.reportFailure(this.getFailCommand());
      throw new PrinterException(8);
    }

    this.sendRequest("1011".getBytes(), response);
    if (!(new String(response, 0, 2)).equalsIgnoreCase("00")) {
      // The fixed command follows the printAdjustment layout: type 8, length 07, the
      // seven-character text and a nine-digit zero amount.
      this.writeBytes("3001807Annullo000000000".getBytes());
    }
  }

  /**
   * Parses the first four reply characters as the counter, so a non-numeric reply becomes error 8.
   * readReceiptResponse adds one to it for the Z number, and both reconciliation methods return it
   * unchanged.
   */
  public final Long readCounter() throws PrinterException {
    byte[] response = new byte[8];
    this.sendRequest("1104".getBytes(), response);
    "response: ".concat(new String(response));

    try {
      return Long.valueOf(new String(Arrays.copyOfRange(response, 0, 4)));
    } catch (NumberFormatException e) {
      throw new PrinterException(8);
    }
  }

  /**
   * Prints the sale lines of a normal receipt in bill order. Each item produces exactly one kind
   * of line. Every department lookup needs the item's department id as a key in departmentMap: a
   * missing key makes get return null and the call fails.
   */
  public final void printBillItems(Bill bill, Map<String, DepartmentPrinterMap> departmentMap) throws PrinterException {
    for (BillItem item : bill.getItems()) {
      // Non-fiscal items and those isZeroPriced accepts are skipped entirely, notes included.
      if (ReceiptPrinter.isNoFiscalPrint(item) || this.isZeroPriced(item)) {
        continue;
      }

      if (!item.getSubtotal() && !item.getRefund()) {
        BigDecimal price = BillingUtils.getSignedItemPrice(item);
        // For a quantity above one, an extra line shows the quantity and unit price; the text is
        // centred in 32 columns and then cut to its first 22 characters by printDescriptionLine.
        if (item.getQuantity().compareTo(new BigDecimal(1)) > 0) {
          this.printDescriptionLine(ReceiptPrinting.fitCentered(BillingUtils.formatQuantity(item.getQuantity()) + "x   " + item.getPrice(), 32));
        }

        // The line amount is the signed price from getSignedItemPrice; any variation on the item
        // follows as a separate line.
        this.printItemLine(ReceiptPrinting.getItemDescription(item),
            departmentMap.get(item.getDepartment().getId()).getValue(), price);
        Pair variation = BillingUtils.getBillItemVariation(this.context, bill, item);
        BigDecimal variationAmount = (BigDecimal) variation.second;
        String variationDescription = (String) variation.first;
        // A negative variation is sent as a 31013 line and a positive one as 31012, both with the
        // absolute amount, the item's department and a description cut to 22; a zero variation
        // sends nothing. Example: -1.50 in department "4" with text "Promo" gives 31013, "04",
        // "05", "Promo" and the nine-digit amount.
        if (variationAmount.compareTo(BigDecimal.ZERO) < 0) {
          BigDecimal amount = variationAmount.abs();
          String department = departmentMap.get(item.getDepartment().getId()).getValue();
          String description = ReceiptPrinting.toPrinterAscii(variationDescription);
          if (description.length() > 22) {
            description = description.substring(0, 22);
          }

          String formattedAmount = amountFormat.format(amount);
          this.writeBytes(("31013" + StringUtils.leftPad(department, 2, "0") + StringUtils.leftPad(String.valueOf(description.length()), 2, "0") + description + StringUtils.leftPad(formattedAmount.replace(",", ""), 9, "0")).getBytes());
        } else if (variationAmount.compareTo(BigDecimal.ZERO) > 0) {
          BigDecimal amount = variationAmount.abs();
          String department = departmentMap.get(item.getDepartment().getId()).getValue();
          String description = ReceiptPrinting.toPrinterAscii(variationDescription);
          if (description.length() > 22) {
            description = description.substring(0, 22);
          }

          String formattedAmount = amountFormat.format(amount);
          this.writeBytes(("31012" + StringUtils.leftPad(department, 2, "0") + StringUtils.leftPad(String.valueOf(description.length()), 2, "0") + description + StringUtils.leftPad(formattedAmount.replace(",", ""), 9, "0")).getBytes());
        }
      } else if (item.getSubtotal()) {
        Pair variation = BillingUtils.getBillItemVariation(this.context, bill, item);
        BigDecimal variationAmount = (BigDecimal) variation.second;
        String variationDescription = (String) variation.first;
        if (variationAmount.compareTo(BigDecimal.ZERO) > 0) {
          this.printAdjustment(variationDescription, variationAmount.abs(), Boolean.TRUE);
        } else if (variationAmount.compareTo(BigDecimal.ZERO) < 0) {
          this.printAdjustment(variationDescription, variationAmount.abs(), Boolean.FALSE);
        } else {
          this.writeBytes("3003".getBytes());
        }
      } else if (item.getRefund()) {
        BigDecimal price = BillingUtils.getSignedItemPrice(item);
        String itemDescription = ReceiptPrinting.getItemDescription(item);
        String department = departmentMap.get(item.getDepartment().getId()).getValue();
        String description = ReceiptPrinting.toPrinterAscii(itemDescription);
        if (description.length() > 22) {
          description = description.substring(0, 22);
        }

        String formattedAmount = amountFormat.format(price.abs());
        this.writeBytes(("31019" + StringUtils.leftPad(department, 2, "0") + StringUtils.leftPad(String.valueOf(description.length()), 2, "0") + description + StringUtils.leftPad(formattedAmount.replace(",", ""), 9, "0")).getBytes());
      }

      // Notes print after whichever line the item produced, wrapped to 22 columns.
      if (item.getNote() != null) {
        this.printNoteLines(item.getNote());
      }
    }
  }

  /**
   * Closes the session without sending any command.
   */
  public final void release() throws PrinterException {
    this.closeSession();
  }

  /**
   * Used for credit notes: every item prints, non-fiscal and zero-priced ones included, as a 31011
   * line with the absolute price. No variation, subtotal or refund lines are produced. Each item's
   * department id must be a key in departmentMap, as in printBillItems.
   */
  public final void printItemsWithoutDiscount(Bill bill, Map<String, DepartmentPrinterMap> departmentMap) throws PrinterException {
    for (BillItem item : bill.getItems()) {
      BigDecimal price = BillingUtils.getSignedItemPrice(item);
      if (item.getQuantity().compareTo(new BigDecimal(1)) > 0) {
        this.printDescriptionLine(ReceiptPrinting.fitCentered(BillingUtils.formatQuantity(item.getQuantity()) + "x   " + item.getPrice(), 32));
      }

      String description = ReceiptPrinting.getItemDescription(item);
      BigDecimal amount = price.abs();
      this.printItemLine(description, departmentMap.get(item.getDepartment().getId()).getValue(), amount);
      if (item.getNote() != null) {
        this.printNoteLines(item.getNote());
      }
    }
  }

  @Override
  public final void closeDocument() throws PrinterException {
    // 4004 is sent before closing so the document opened by openDocument ends inside the same
    // session.
    this.writeBytes("4004".getBytes());
    this.closeSession();
  }

  public final void printNote(String note) throws PrinterException {
    if (note != null) {
      // Wrapped to the full 32-column width, unlike printNoteLines which wraps to 22; a null note
      // prints nothing.
      for (String line : (ArrayList<String>) ReceiptPrinter.wrapText(3, 32, note)) {
        this.printLine(1, line);
      }
    }
  }

  @Override
  public int getPrintWidth() {
    return 20;
  }

  /**
   * Takes the first four characters of the 1004 reply as the receipt number, and non-numeric text
   * becomes error 8. On RT printers the Z number is the counter plus one, so a counter of 0041
   * yields 42. Both receipt methods call this last, while their session is still open.
   */
  public final PrinterReceiptResponseImpl readReceiptResponse() throws PrinterException {
    PrinterReceiptResponseImpl response = new PrinterReceiptResponseImpl();
    byte[] buffer = new byte[88];
    this.sendRequest("1004".getBytes(), buffer);
    "response: ".concat(new String(buffer));

    long receiptNumber;
    try {
      receiptNumber = Long.parseLong(new String(buffer, 0, 4));
    } catch (NumberFormatException e) {
      throw new PrinterException(8);
    }

    response.receiptNumber = receiptNumber;
    if (this.isRtPrinter()) {
      response.zNumber = this.readCounter() + 1L;
    }

    if (response.receiptNumber == null || this.isRtPrinter() && response.zNumber == null) {
      throw new PrinterException(8);
    }

    return response;
  }

  /**
   * Only RT printers are asked. When sendRequest reports at least 12 for the 1511 reply, the
   * eleven characters at offsets 1 to 11 are returned. A non-RT printer, a shorter reply or any
   * exception yields null, which the reconciliation responses then carry.
   */
  public final String readSerialNumber() {
    try {
      if (this.isRtPrinter()) {
        byte[] response = new byte[33];
        if (this.sendRequest("1511".getBytes(), response) >= 12) {
          return new String(Arrays.copyOfRange(response, 1, 12));
        }
      }
    } catch (Exception e) {
    }

    return null;
  }

  /**
   * Layout: 3012, the one-digit attribute, a two-digit length and the text in printer ASCII cut to
   * 32. Example: attribute 1 and "Total" give "30121", "05", "Total". An attribute of 10 or more
   * would widen the field by a digit.
   */
  public final void printLine(int attribute, String text) throws PrinterException {
    String line = ReceiptPrinting.toPrinterAscii(text);
    if (line.length() > 32) {
      line = line.substring(0, 32);
    }

    this.writeBytes(("3012" + attribute + StringUtils.leftPad(String.valueOf(line.length()), 2, "0") + line).getBytes());
  }

  /**
   * Builds 8002, the date as ddMMyy in the default locale, the two range bounds padded to four
   * digits and a trailing 0; from 1 and to 25 give "0001" and "0025".
   */
  public final void sendDocumentDate(Date date, int from, int to) throws PrinterException {
    this.writeBytes(("8002" + (new SimpleDateFormat("ddMMyy")).format(date) + StringUtils.leftPad(String.valueOf(from), 4, "0") + StringUtils.leftPad(String.valueOf(to), 4, "0") + "0").getBytes());
  }

  @Override
  public int getLineWidth() {
    // Matches the 32-character cut in printLine and printTextLine.
    return 32;
  }

  /**
   * Same layout as printLine with code 30021 and a 22-character limit; used for quantity lines and
   * wrapped item notes.
   */
  public final void printDescriptionLine(String text) throws PrinterException {
    String line = ReceiptPrinting.toPrinterAscii(text);
    if (line.length() > 22) {
      line = line.substring(0, 22);
    }

    this.writeBytes(("30021" + StringUtils.leftPad(String.valueOf(line.length()), 2, "0") + line).getBytes());
  }

  @Override
  public int getMaxNameLength() {
    // Matches the 22-character cut applied to item, adjustment, payment and description texts.
    return 22;
  }

  /**
   * Sends one command per payment through sendRequest; the content of the 10-byte reply is not
   * examined. On RT printers a ticket payment sends the per-ticket amount: the total is divided by
   * the ticket count (one when unset) to two decimals with HALF_DOWN. So 25.00 over 4 tickets
   * gives 6.25, and 10.00 over 3 gives 3.33. The amount is then formatted, its comma removed and
   * left-padded to nine digits.
   */
  public final void printPayment(Payment payment) throws PrinterException {
    PrinterModel model = this.printerModel;
    BigDecimal amount = PaymentPrinterUtilsKt.isRtPrinter(model) && payment.getPaymentType().compareTo(PaymentType.TICKET) == 0
        ? payment.getAmount()
            .divide(payment.getTicketNumber() != null ? BigDecimal.valueOf(payment.getTicketNumber().intValue())
                : BigDecimal.ONE, 2, RoundingMode.HALF_DOWN)
        : payment.getAmount();
    String formattedAmount = StringUtils.leftPad(amountFormat.format(amount).replace(",", ""), 9, "0");
    String command;
    // On RT printers, fidelity-card, ticket, deferred, uncollected-services and uncollected-goods
    // payments map to fixed codes, tested in that order, and a payment matching several uses the
    // first. The ticket form embeds the count in two digits: 4 tickets give "30070504", then "00"
    // and the amount.
    if (PaymentPrinterUtilsKt.isRtPrinter(model) && PaymentUtilsKt.isFidelityCard(payment)) {
      command = androidx.collection.QueryArgAndTextOutlines.concat("3007530000", formattedAmount);
    } else if (PaymentPrinterUtilsKt.isRtPrinter(model) && payment.getPaymentType().compareTo(PaymentType.TICKET) == 0) {
      command = String.format("300705%02d00%s",
          Integer.valueOf(payment.getTicketNumber() != null ? payment.getTicketNumber().intValue() : 1), formattedAmount);
    } else if (PaymentPrinterUtilsKt.isRtPrinter(model) && payment.getPaymentType().compareTo(PaymentType.DEFERRED) == 0) {
      command = androidx.collection.QueryArgAndTextOutlines.concat("3007510000", formattedAmount);
    } else if (PaymentPrinterUtilsKt.isRtPrinter(model) && PaymentUtilsKt.isUncollectedServices(payment)) {
      command = androidx.collection.QueryArgAndTextOutlines.concat("3007500000", formattedAmount);
    } else if (PaymentPrinterUtilsKt.isRtPrinter(model) && PaymentUtilsKt.isUncollectedGoods(payment)) {
      command = androidx.collection.QueryArgAndTextOutlines.concat("3007070000", formattedAmount);
    } else {
      // Other payments use a labelled command: 3004 for cash and bank checks, 3005 for tickets,
      // vouchers, fidelity cards, deferred payments and custom payments that isToBeCollected
      // accepts, 3006 for every other type. The label follows with a two-digit length and is cut
      // to 22.
      String prefix = "3005";
      switch (payment.getPaymentType()) {
        case CASH:
        case BANKCHECK:
          prefix = "3004";
          break;
        case TICKET:
        case VOUCHER:
        case FIDELITYCARD:
        case DEFERRED:
          break;
        case CUSTOM:
          if (PaymentUtilsKt.isToBeCollected(payment)) {
            break;
          }
          // other custom payments fall through to the default code
        default:
          prefix = "3006";
          break;
      }

      String label = ReceiptPrinting.toPrinterAscii(PaymentUtilsKt.getPaymentTypeLabel(payment));
      if (label.length() > 22) {
        label = label.substring(0, 22);
      }

      command = androidx.collection.f.newBuilder(prefix).append(StringUtils.leftPad(String.valueOf(label.length()), 2, "0")).append(label)
          .append(StringUtils.leftPad(formattedAmount.replace(",", ""), 9, "0")).toString();
    }

    byte[] response = new byte[10];
    this.sendRequest(command.getBytes(), response);
    "response: ".concat(new String(response));
  }

  @Override
  public final boolean isWideLayout() {
    return false;
  }

  /**
   * Sends a 31011 sale line: the department padded to two digits, the description length, the
   * description cut to 22, then the amount as nine digits with the comma removed. With a comma
   * decimal separator, 12.50 formats as "12,50" and becomes "000001250". A department value longer
   * than two characters is not shortened.
   */
  public final void printItemLine(String text, String department, BigDecimal amount) throws PrinterException {
    String description = ReceiptPrinting.toPrinterAscii(text);
    if (description.length() > 22) {
      description = description.substring(0, 22);
    }

    String formattedAmount = amountFormat.format(amount);
    this.writeBytes(("31011" + StringUtils.leftPad(department, 2, "0") + StringUtils.leftPad(String.valueOf(description.length()), 2, "0") + description + StringUtils.leftPad(formattedAmount.replace(",", ""), 9, "0")).getBytes());
  }

  /**
   * Type 2 is an increase and type 3 a decrease; the amount is sent as given, and printBillItems
   * passes the absolute value.
   */
  public final void printAdjustment(String text, BigDecimal amount, Boolean isIncrease) throws PrinterException {
    String description = ReceiptPrinting.toPrinterAscii(text);
    if (description.length() > 22) {
      description = description.substring(0, 22);
    }

    String formattedAmount = amountFormat.format(amount);
    StringBuilder command = new StringBuilder();
    command.append("3001");
    String type;
    if (isIncrease.booleanValue()) {
      type = "2";
    } else {
      type = "3";
    }

    command.append(type);
    command.append(StringUtils.leftPad(String.valueOf(description.length()), 2, "0"));
    command.append(description);
    command.append(StringUtils.leftPad(formattedAmount.replace(",", ""), 9, "0"));
    this.writeBytes(command.toString().getBytes());
  }

  /**
   * Same layout as printLine but with code 4003, used in documents opened with 4001 such as the
   * invoice and in writeLine output; the whole command string passes through toPrinterAscii a
   * second time.
   */
  public final void printTextLine(int attribute, String text) throws PrinterException {
    String line = ReceiptPrinting.toPrinterAscii(text);
    if (line.length() > 32) {
      line = line.substring(0, 32);
    }

    this.writeBytes(ReceiptPrinting.toPrinterAscii("4003" + attribute + StringUtils.leftPad(String.valueOf(line.length()), 2, "0") + line).getBytes());
  }

  /**
   * Sends 2002 without opening a session; the reconciliation methods call it after openSession and
   * before reading the counter.
   */
  public void beginReport() throws PrinterException {
    this.writeBytes("2002".getBytes());
  }

  /**
   * Reads names with readResponseString and sends each back with 6616 and a three-digit length, so
   * a 20-character name goes out as "6616020" plus the name. It opens and closes its own session,
   * so printReceiptDetailed calls it before opening the receipt session. A PrinterException ends
   * it without being passed on.
   */
  public final void pollDisplayMessages() {
    try {
      this.openSession();

      // Loops until the printer answers with an error.
      while (true) {
        String fileName = this.readResponseString();
        this.writeBytes(("6616" + StringUtils.leftPad(String.valueOf(fileName.length()), 3, "0") + fileName).getBytes());
      }
    } catch (PrinterException e) {
      return;
    } finally {
      this.closeSession();
    }
  }

  /**
   * Prints a credit-note receipt. checkCreditNote runs first, then every item prints without
   * discounts, then the refund number. The sale closes with 3011, followed by notes and the
   * operator line. No payment lines are sent here, and info, paymentMaps and footer are not read.
   */
  @Override
  public final PrinterReceiptResponse printReceipt(CompanyInfo info, CreditNote creditNote, boolean printOperator, Bill bill, Map<String, DepartmentPrinterMap> departmentMap, List<PaymentPrinterMap> paymentMaps, String footer) throws PrinterException {
    PrinterModel model = this.printerModel;
    this.printerMessage = "";
    // Grouping is turned off so no grouping separator enters the fixed-width numeric fields.
    quantityFormat.setGroupingUsed(false);
    amountFormat.setGroupingUsed(false);

    try {
      this.openSession();
      this.checkCreditNote(creditNote);
      this.printItemsWithoutDiscount(bill, departmentMap);
      // The refund number is cut to 12 characters, then left-padded with spaces to exactly 12, so
      // "A7" becomes ten spaces followed by "A7".
      if (creditNote.getRefundNumber() != null) {
        String refundNumber = creditNote.getRefundNumber().toString();
        String truncated = refundNumber;
        if (refundNumber.length() > 12) {
          truncated = refundNumber.substring(0, 12);
        }

        this.writeBytes(("3010P12" + StringUtils.leftPad(truncated, 12)).getBytes());
      }

      this.writeBytes("3011".getBytes());
      this.printBillNotes(bill);
      this.printNote(bill.getNote());
      if (printOperator && bill.getUser() != null) {
        this.printLine(1, this.context.getString(StringResources.operator_name, bill.getUser().getUsername()));
      }

      // 3015 is skipped for the five listed models, and for the others its failure is ignored, so
      // it never aborts a receipt whose lines are already sent.
      if (!model.equals(PrinterModel.CUSTOM_BIG_II) && !model.equals(PrinterModel.CUSTOM_BIG_II_TOUCH) && !model.equals(PrinterModel.CUSTOM_MAX_COM) && !model.equals(PrinterModel.FASY_WIND_KEY) && !model.equals(PrinterModel.FASY_WIND_TOUCH)) {
        try {
          this.writeBytes("3015".getBytes());
        } catch (PrinterException e) {
        }
      }

      // The counters are read before the finally block closes the session.
      return this.readReceiptResponse();
    } finally {
      this.closeSession();
    }
  }

  /**
   * Each campaign gets two lines: the applied-campaign text with the name, then the balance text.
   * A null or empty list prints nothing.
   */
  public final void printCampaigns(Bill bill) throws PrinterException {
    if (bill.getBillCampaign() != null && bill.getBillCampaign().size() > 0) {
      for (BillCampaign campaign : bill.getBillCampaign()) {
        String campaignName = ReceiptPrinting.toPrinterAscii(campaign.getCampaignName());
        this.printLine(1, ReceiptPrinting.toPrinterAscii(this.context.getString(StringResources.applied_campaign) + campaignName));
        this.printLine(1, this.context.getString(StringResources.nice_card_balance) + BillingUtils.formatQuantity(campaign.getBalance()));
      }
    }
  }

  /**
   * The promos are sorted through BillingUtils first, and each description line gets a two-space
   * indent; a null or empty list prints nothing.
   */
  public final void printPromos(Bill bill) throws PrinterException {
    if (bill.getBillPromoList() != null && bill.getBillPromoList().size() > 0) {
      BillingUtils.sortPromos(bill.getBillPromoList());
      this.printLine(1, this.context.getString(StringResources.applied_promo));
      Iterator iterator = bill.getBillPromoList().iterator();

      while (iterator.hasNext()) {
        BillPromo promo = (BillPromo) iterator.next();
        this.printLine(1, "  " + ReceiptPrinting.toPrinterAscii(promo.getAppCommunication().getAppPromo().getDescriptionReceipt()));
      }
    }
  }

  /**
   * Prints a document with the receipt number, the bill date and a QR code built from the bill. It
   * uses its own session and the same 4001 and 4004 commands as openDocument and closeDocument.
   */
  @Override
  public final void printInvoice(Bill bill) throws PrinterException {
    try {
      this.openSession();
      this.writeBytes("400110000000000".getBytes());
      this.writeBytes("4002".getBytes());
      this.printTextLine(1, "\n");
      this.printTextLine(1, this.context.getString(StringResources.printer_receipt_name, bill.getReceipt().getNumber() + " " + this.dateFormat2.format(bill.getDate())));
      this.printTextLine(1, "\n");
      String qrData = QrCodeGenerator.generate(bill);
      StringBuilder lengthBuilder = new StringBuilder();
      String lengthField;
      // The length field is zero-padded to two digits only: length 9 gives "09", 45 gives "45",
      // and 150 gives the three digits "150".
      if (qrData.length() > 9) {
        lengthField = "";
      } else {
        lengthField = "0";
      }

      lengthField = lengthBuilder.append(lengthField).append(qrData.length()).toString();
      this.writeBytes(("30216200" + lengthField + qrData).getBytes());
      this.printTextLine(1, "\n");
      this.writeBytes("4004".getBytes());
    } finally {
      this.closeSession();
    }
  }

  /**
   * Logs an event named by the given command, with the current printerMessage attached under
   * PrinterMessage; it does not throw.
   */
  public final void reportFailure(String command) {
    Bundle bundle = new Bundle();
    bundle.putString("PrinterMessage", this.printerMessage);
    this.exceptionTracker.logEvent(command, "print_fail_command", bundle);
  }

  /**
   * Starts the report with 2002 and returns the counter and serial read afterwards in the same
   * session; on non-RT printers the serial is null.
   */
  @Override
  public final PrinterReconciliationResponseImpl printReconciliation(ReconciliationImpl reconciliation) throws PrinterException {
    this.printerMessage = "";

    try {
      this.openSession();
      this.beginReport();
      return new PrinterReconciliationResponseImpl(this.readCounter(), this.readSerialNumber());
    } finally {
      this.closeSession();
    }
  }

  /**
   * On RT printers the printer must confirm the refunded receipt. The 7101R request carries the
   * source Z number and receipt number as four digits each, the date as ddMMyy and a trailing 8; Z
   * 12 and receipt 7 give "00120007". Only a one-byte reply of "1" lets printing continue, and any
   * other is error 8. Other printers just get the fixed 7102 command.
   */
  public final void checkCreditNote(CreditNote creditNote) throws PrinterException {
    if (this.isRtPrinter()) {
      java.text.DateFormat format = new SimpleDateFormat("ddMMyy", Locale.ITALIAN);
      String command = String.format("7101R%04d%04d%s8", creditNote.getReceiptZNumber(), creditNote.getReceiptNumber(), format.format(creditNote.getExtraDataDate()));
      byte[] response = new byte[1];
      this.sendRequest(command.getBytes(), response);
      new String(response);
      if (!(new String(response)).equalsIgnoreCase("1")) {
        throw new PrinterException(8);
      }
      return;
    }

    this.writeBytes("7102600000".getBytes());
  }

  /**
   * Lines come from buildCurrencyLines for the bill's items total at 32 columns, each printed as
   * an attribute-1 line.
   */
  public final void printBillNotes(Bill bill) throws PrinterException {
    for (String line : this.buildCurrencyLines(BillingUtils.getItemsTotal(bill.getItems()), 32, bill)) {
      this.printLine(1, line);
    }
  }

  @Override
  public final void printText(String text) throws PrinterException {
    this.writeBytes("4002".getBytes());
  }

  /**
   * Wraps to 22 columns and appends a newline to each piece before printDescriptionLine; a piece
   * already 22 long loses that newline to the 22-character cut.
   */
  public final void printNoteLines(String note) throws PrinterException {
    if (note != null) {
      Iterator iterator = ReceiptPrinter.wrapText(3, 22, note).iterator();

      while (iterator.hasNext()) {
        this.printDescriptionLine((String) iterator.next() + "\n");
      }
    }
  }

  /**
   * Programs one department: index and tax rate padded to two digits, the name cut to 16 with a
   * two-digit length, and a fixed 00000 before the rate. Index "3", name "Food" and rate "10" give
   * "70090304Food0000010". Values longer than two characters are not shortened.
   */
  public final void printDepartment(String index, String description, String taxRate) throws PrinterException {
    String name = description;
    if (description.length() > 16) {
      name = description.substring(0, 16);
    }

    this.writeBytes(("7009" + StringUtils.leftPad(index, 2, "0") + StringUtils.leftPad(String.valueOf(name.length()), 2, "0") + name + "00000" + StringUtils.leftPad(taxRate, 2, "0")).getBytes());
  }

  /**
   * Only RT printers act; others return at once without a session. Two 7101A lookups for the same
   * Z number, receipt number and date are sent, ending in 0 and then 1. Only the second reply is
   * checked: "0" there becomes error 8.
   */
  @Override
  public final void printSourceBill(DocumentReference reference, Map<String, DepartmentPrinterMap> departmentMap, List<PaymentPrinterMap> paymentMaps) throws PrinterException {
    long zNumber = reference.zNumber;
    if (!this.isRtPrinter()) {
      return;
    }

    try {
      this.openSession();
      this.checkInactivity();
      java.text.DateFormat format = new SimpleDateFormat("ddMMyy", Locale.ITALIAN);
      Date date = reference.date;
      long number = reference.number;
      String firstCommand = String.format("7101A%04d%04d%s0", Long.valueOf(zNumber), Long.valueOf(number), format.format(date));
      byte[] firstResponse = new byte[1];
      this.sendRequest(firstCommand.getBytes(), firstResponse);
      String secondCommand = String.format("7101A%04d%04d%s1", Long.valueOf(zNumber), Long.valueOf(number), format.format(date));
      byte[] secondResponse = new byte[1];
      this.sendRequest(secondCommand.getBytes(), secondResponse);
      if ((new String(secondResponse)).equalsIgnoreCase("0")) {
        throw new PrinterException(8);
      }

      new String(secondResponse);
    } finally {
      this.closeSession();
    }
  }

  /**
   * Reply layout in the 200-byte buffer: a three-digit length at offsets 10 to 12 and the text
   * from offset 13. A non-numeric length propagates as NumberFormatException rather than
   * PrinterException.
   */
  public final String readResponseString() throws PrinterException {
    byte[] response = new byte[200];
    this.sendRequest("6612".getBytes(), response);
    int length = Integer.parseInt(new String(response, 10, 3));
    return new String(response, 13, length);
  }

  /**
   * Prints a full sale receipt in one session. The order is: email setup, lottery code, item
   * lines, fiscal identifier, payments, then 3011. After 3011 come the text lines, then 3015, PDF
   * retrieval, the drawer and the counter read.
   */
  @Override
  public PrinterReceiptResponseImpl printReceiptDetailed(CompanyInfo info, boolean printOperator, Bill bill, Map departmentMap, List paymentMaps, String footer, PrintOptions options) throws PrinterException {
    Integer lineWidth = 32;
    PrinterModel model = this.printerModel;
    this.printerMessage = "";
    quantityFormat.setGroupingUsed(false);
    amountFormat.setGroupingUsed(false);
    // pollDisplayMessages manages its own session, so it runs before this method opens the receipt
    // session.
    if (this instanceof CustomSerialPrinter && options != null && DeliveryRulesKt.isAnonymousOrEmail(options.deliveryType)) {
      this.pollDisplayMessages();
    }

    PrinterReceiptResponseImpl response;
    try {
      this.openSession();
      // An inactivity state aborts here, before any line is sent.
      this.checkInactivity();
      if (this instanceof CustomSerialPrinter && options != null) {
        String recipient = options.email;
        // The address goes out with a three-digit length; a null email sends "7150000" with no
        // address.
        if (DeliveryRulesKt.isAnonymousOrEmail(options.deliveryType)) {
          String recipientLength = recipient != null ? String.valueOf(recipient.length()) : "0";
          this.writeBytes(new StringBuilder("7150").append(StringUtils.leftPad(recipientLength, 3, "0"))
              .append(recipient != null ? recipient : "").toString().getBytes());
        }
      }

      if (bill.getLotteryCode() != null) {
        String lotteryCode = bill.getLotteryCode();
        // Two-digit length, then the code: an eight-character code gives "301908" followed by the
        // code.
        this.writeBytes(String.format("3019%02d%s", lotteryCode.length(), lotteryCode).getBytes());
      }

      this.printBillItems(bill, departmentMap);
      // The tax code is used when present and non-empty, otherwise the VAT number; both go out as
      // 3010B with a two-digit length.
      if (ReceiptHelper.hasFiscalIdentifier(bill)) {
        String taxCode;
        if (bill.getTaxCode() != null && !bill.getTaxCode().isEmpty()) {
          taxCode = bill.getTaxCode();
        } else {
          taxCode = bill.getVatNumber();
        }

        this.writeBytes(String.format("3010B%02d%s", taxCode.length(), taxCode).getBytes());
      }

      for (Payment payment : (ArrayList<Payment>) PaymentPrinterUtilsKt.getReceiptPayments(bill, true, model)) {
        // Only payments whose print flag is explicitly false are skipped; a null flag still
        // prints.
        if (payment.getPrint() != null && !payment.getPrint()) {
          continue;
        }
        this.printPayment(payment);
      }

      this.writeBytes("3011".getBytes());

      if (printOperator && bill.getUser() != null) {
        this.printLine(1, this.context.getString(StringResources.operator_name, bill.getUser().getUsername()));
      }

      this.printBillNotes(bill);
      // The order description prints with attribute 4, padded on the right to 32 columns.
      String orderHeader = ReceiptPrinter.getOrderDescription(this.context, bill);
      if (orderHeader != null) {
        this.printLine(4, StringUtils.rightPad(orderHeader, 32));
      }

      this.printCampaigns(bill);
      this.printPromos(bill);
      this.printNote(bill.getNote());
      // The fidelity block is followed by the footer. StringTokenizer splits the text on newlines
      // and drops empty lines, and each remaining line is centred in 32 columns.
      if (footer != null || bill.getFidelityPrepayedTransaction() != null || bill.getNicecardPrepayedTransaction() != null) {
        String fidelityBlock = ReceiptPrinting.buildFidelityBlock(getLineWidth(), this.context, bill, this.printerName, Boolean.TRUE);
        String text = footer != null ? fidelityBlock + footer : fidelityBlock;
        StringTokenizer tokenizer = new StringTokenizer(text, "\n");

        while (tokenizer.hasMoreTokens()) {
          this.printLine(1, ReceiptPrinting.fitCentered(tokenizer.nextToken(), 32));
        }
      }

      if (!model.equals(PrinterModel.CUSTOM_BIG_II) && !model.equals(PrinterModel.CUSTOM_BIG_II_TOUCH) && !model.equals(PrinterModel.CUSTOM_MAX_COM) && !model.equals(PrinterModel.FASY_WIND_KEY) && !model.equals(PrinterModel.FASY_WIND_TOUCH)) {
        try {
          this.writeBytes("3015".getBytes());
        } catch (PrinterException e) {
        }
      }

      String pdfUrl = null;
      // Only for a CustomSerialPrinter with anonymous or email delivery: after the status wait,
      // the document name is read and joined with the printer's address into the URL returned in
      // the response.
      if (this instanceof CustomSerialPrinter && options != null && DeliveryRulesKt.isAnonymousOrEmail(options.deliveryType)) {
        // Waits until the printer reports it is ready ('0' in the fifth status byte).
        byte[] statusResponse = new byte[5];
        this.sendRequest("1509".getBytes(), statusResponse);

        // This wait has no upper bound; an interrupt during the sleep aborts it with error 8.
        while (statusResponse[4] != 48) {
          try {
            Thread.sleep(500L);
          } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new PrinterException(8, "Interrupted while waiting for printer status");
          }

          this.sendRequest("1509".getBytes(), statusResponse);
        }

        // Up to 30 reads are tried with a 3-second sleep after each failure, so this wait ends
        // after about 90 seconds with error 8.
        int attempt = 0;
        while (attempt < 30 && pdfUrl == null) {
          try {
            pdfUrl = this.readResponseString();
          } catch (PrinterException e) {
            try {
              Thread.sleep(3000L);
            } catch (InterruptedException interrupted) {
            }

            ++attempt;
          }
        }

        if (pdfUrl == null) {
          throw new PrinterException(8, "Unable to read PDF file name from printer");
        }

        byte[] addressResponse = new byte[200];
        this.sendRequest("10251".getBytes(), addressResponse);
        int addressLength = Integer.parseInt(new String(addressResponse, 1, 2));
        pdfUrl = "http://" + new String(addressResponse, 3, addressLength) + "/PDFEX/" + pdfUrl;
        this.writeBytes("7151".getBytes());
      }

      // Cash receipts also open the drawer with 70081, the command openDrawer sends.
      if (BillingUtils.hasPaymentType(bill, PaymentType.CASH)) {
        this.writeBytes("70081".getBytes());
      }

      // url stays null unless the PDF branch ran.
      response = this.readReceiptResponse();
      response.url = pdfUrl;
    } finally {
      this.closeSession();
    }

    return response;
  }

  /**
   * Sends only the 8002 date-and-range command, in a session of its own.
   */
  @Override
  public final void printZReport(Date date, int from, int to) throws PrinterException {
    this.printerMessage = "";

    try {
      this.openSession();
      this.sendDocumentDate(date, from, to);
    } finally {
      this.closeSession();
    }
  }

  /**
   * The base checks run first, then the department mapping check and the payment and item rules,
   * in that order.
   */
  @Override
  public final void printWithSettings(Bill bill, PrinterSettingImpl settings) throws PrinterException {
    super.printWithSettings(bill, settings);
    ReceiptPrinterBase.checkDepartmentMapping(bill, settings);
    ReceiptPrinterBase.checkPaymentAndItemRules(bill);
  }

  /**
   * Sends 70081 in a session of its own; the same command follows cash receipts.
   */
  @Override
  public final void openDrawer() throws PrinterException {
    this.printerMessage = "";

    try {
      this.openSession();
      this.writeBytes("70081".getBytes());
    } finally {
      this.closeSession();
    }
  }

  /**
   * Programs each department in list order with indexes from 1, so the third becomes printer
   * department "3", and records the matching map. If any step throws, the exception goes
   * unreported and the response returns without department maps; the session closes either way.
   */
  @Override
  public AutoConfigResponse autoConfigure(@Nullable CompanyInfo info, LinkedList departments) {
    this.printerMessage = "";
    AutoConfigResponseImpl response = new AutoConfigResponseImpl();

    try {
      this.openSession();
      LinkedList departmentMaps = new LinkedList<>();
      Iterator iterator = departments.iterator();

      for (int index = 1; iterator.hasNext(); ++index) {
        Department department = (Department) iterator.next();
        this.printDepartment(String.valueOf(index), department.getDescriptionReceipt(), String.valueOf(department.getTax().getRate()));
        DepartmentPrinterMap departmentMap = new DepartmentPrinterMapImpl();
        departmentMap.setDepartment(department);
        departmentMap.setValue(String.valueOf(index));
        departmentMaps.add(departmentMap);
      }

      response.setDepartmentPrinterMaps(departmentMaps);
    } catch (Exception e) {
      return response;
    } finally {
      this.closeSession();
    }

    return response;
  }

  @Override
  public final boolean isNumberingValid(DocumentNumbering numbering) {
    // A null numbering is accepted; otherwise the document type must be supported and the
    // numbering prefix at most 12 characters long.
    if (numbering == null) {
      return true;
    }

    return this.isModelSupported(numbering.getDocumentType()) && BillingUtils.getDocumentNumberingPrefix(numbering).length() <= 12;
  }

  /**
   * Same commands as printReconciliation: 2002, then the counter and serial in the same session.
   */
  @Override
  public final PrinterReconciliationResponseImpl printReconciliationSummary(ReconciliationImpl reconciliation) throws PrinterException {
    this.printerMessage = "";

    try {
      this.openSession();
      this.beginReport();
      return new PrinterReconciliationResponseImpl(this.readCounter(), this.readSerialNumber());
    } finally {
      this.closeSession();
    }
  }

  @Override
  public final void writeLine(String text) throws PrinterException {
    Boolean doubleHeight = this.fontHeight == 6 ? Boolean.TRUE : Boolean.FALSE;
    Boolean doubleWidth = this.fontWidth == 6 ? Boolean.TRUE : Boolean.FALSE;
    boolean hasPlainStyle = false;
    Iterator iterator = this.styles.iterator();

    while (iterator.hasNext()) {
      if (((Integer) iterator.next()).intValue() == 0) {
        hasPlainStyle = true;
      }
    }

    // Attribute 4 is used whenever fontHeight is 6, whatever the width; otherwise 2 when any style
    // equals 0, else 1. So fontHeight 6 with style 0 still gives 4.
    int attribute = 1;
    if (doubleHeight && doubleWidth || doubleHeight) {
      attribute = 4;
    } else if (hasPlainStyle) {
      attribute = 2;
    }

    for (String line : text.split("\n")) {
      // With alignment 7 each line is centred to 16 columns for double width and 32 otherwise;
      // split drops trailing empty strings, so "a\n\n" prints one line.
      if (this.alignment == 7) {
        line = ReceiptPrinting.fitCentered(line, doubleWidth.booleanValue() ? 16 : 32);
      }
      this.printTextLine(attribute, line);
    }
  }

  /**
   * Top-level operations pair this with closeSession in a finally block.
   */
  public abstract void openSession() throws PrinterException;

  public abstract void closeSession();

  /**
   * Supplies the event name reportFailure logs when checkInactivity fails.
   */
  public abstract String getFailCommand();

  /**
   * Fills the given buffer with the reply; callers size the buffer to the offsets they read, and
   * readSerialNumber compares the returned count with 12.
   */
  public abstract int sendRequest(byte[] command, byte[] response) throws PrinterException;

  /**
   * Sends a command whose reply data is not read.
   */
  public abstract void writeBytes(byte[] data) throws PrinterException;
}
