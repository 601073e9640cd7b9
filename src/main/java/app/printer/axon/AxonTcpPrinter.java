/*
 * Drives a receipt printer over a TCP socket on port 9101 by sending slash-separated ASCII text
 * commands and reading fixed-size replies. Each public print operation opens its own socket
 * through connectSocket, sometimes runs handshake, sends a series of commands through sendCommand,
 * reads back receipt numbers, and closes the socket in a finally block through disconnect.
 * sendCommand and sendRawRequest resend failed commands and track attempts in a static counter
 * shared by every instance. The transcript field collects the commands and replies of the current
 * operation, and that text goes into the logged event when a command finally fails.
 */
package app.printer.axon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import app.bill.totals.BillCalculator;
import app.bill.totals.BillingUtils;
import app.bill.totals.CrashReporter;
import app.bill.totals.PaymentPrinterUtilsKt;
import app.payment.PaymentUtilsKt;
import app.payment.ReceiptHelper;
import payment.PaymentType;
import app.pos.resources.StringResources;
import model.PrinterModel;
import app.printing2.ContextHolder;
import app.printing2.DocumentReference;
import app.printing2.PrintOptions;
import app.printing2.PrinterException;
import app.printing2.ReceiptPrinter;
import app.printing2.ReceiptPrinterBase;
import app.printing2.ReceiptPrinting;
import qrcode.QrCodeGenerator;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillCampaign;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo;
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl;
import com.torvifen.cassanova.bl.printer.axon.entity.AxonTCPConfig;
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PrinterReceiptResponse;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterReceiptResponseImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.PrinterReconciliationResponseImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl;
import com.torvifen.cassanova.storage.StorageHandle;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

public final class AxonTcpPrinter extends ReceiptPrinterBase {
   /**
    * Counts resends of the command in flight and is reset to 0 on success or on final failure. It
    * is static, so every instance and thread shares it. sendCommand also uses it to write the
    * command into the transcript only on the first attempt.
    */
   public static int retryCount;
   /**
    * Supplies only the host address; the port is fixed in connectSocket.
    */
   public final AxonTCPConfig config5;
   /**
    * Is null between operations: connectSocket sets it and disconnect clears it. Every send and
    * read method uses it directly, so a connectSocket call must come first.
    */
   public Socket socket;
   /**
    * Holds the commands and replies of the current operation. It is reset at the start of several
    * operations and by every printLine call, and it is attached to the logged event when
    * sendCommand gives up.
    */
   public String transcript;

   public AxonTcpPrinter(Context context, AxonTCPConfig config, PrinterModel printerModel, ContextHolder contextHolder, CrashReporter crashReporter) {
      super(printerModel, context, contextHolder, crashReporter);
      // Starts empty so that the first concat in sendCommand has a string to append to.
      this.transcript = "";
      this.config5 = config;
   }

   // Replaces the words and the separator that the printer protocol reserves
   public static String sanitizeText(String text) {
      // Order matters. For example, "Subtotale/x" first becomes "SUBT0TALE/x", which no later
      // pattern matches because of the zero, and then becomes "SUBT0TALE~x". The result contains
      // no reserved word and no '/', so sanitizing text a second time leaves it unchanged.
      return text.replaceAll("(?i)subtotale", "SUBT0TALE").replaceAll("(?i)SUBTOTALE", "SUBT0TALE").replaceAll("(?i)totale", "T0TALE").replaceAll("/", "~").replaceAll("(?i)TOTALE", "T0TALE");
   }

   public static String truncate(Integer maxLength, String text) {
      // Keeps the first maxLength characters, so truncate(5, "Espresso") gives "Espre"; shorter
      // text is returned as it is.
      return text.length() > maxLength.intValue() ? text.subSequence(0, maxLength).toString() : text;
   }

   /**
    * Closes the socket without sending the closing command that closeDocument sends.
    */
   @Override
   public final void abortDocument() throws PrinterException {
      this.disconnect();
   }

   @Override
   public final void closeDocument() throws PrinterException {
      try {
         // Sends the closing command, then pauses 300 ms before the finally block closes the
         // socket. An interrupt during the pause is ignored.
         this.sendCommand("m/", null);

         try {
            Thread.sleep(300L);
         } catch (InterruptedException e) {
         }
      } catch (IOException e) {
         // An I/O failure after connecting maps to code 8, and the socket is still closed by the
         // finally block.
         throw new PrinterException(8);
      } finally {
         this.disconnect();
      }

   }

   public final void connectSocket() throws IOException {
      // Only the host comes from the config; the port is always 9101.
      InetSocketAddress address = new InetSocketAddress(this.config5.getAddress(), 9101);
      this.socket = new Socket();
      // Each later read blocks for at most 120 s and then throws SocketTimeoutException, an
      // IOException that callers turn into a PrinterException. Connecting waits at most 15 s.
      this.socket.setSoTimeout(120000);
      this.socket.connect(address, 15000);
   }

   public final void disconnect() {
      // Copies the field to a local variable, closes it and ignores close errors, clears the
      // field, and then pauses 100 ms before the next connection can start.
      Socket currentSocket = this.socket;
      if (currentSocket != null) {
         try {
            currentSocket.close();
         } catch (IOException e) {
         }
      }

      this.socket = null;

      try {
         Thread.sleep(100L);
      } catch (InterruptedException e) {
      }

   }

   @Override
   public final void feedPaper() throws PrinterException {
      try {
         // Sends "q/1". openDrawer and the cash branch of printReceiptDetailed send the same
         // command.
         this.sendCommand("q/1", null);
      } catch (IOException e) {
         throw new PrinterException(8);
      }
   }

   @Override
   public final int getContentWidth() {
      // Printable columns per line; printLine, printFooterText and writeLine cut or center text to
      // 47.
      return 47;
   }

   @Override
   public final int getMaxNameLength() {
      return 32;
   }

   @Override
   public final int getPrintWidth() {
      return 16;
   }

   /**
    * Sends "X" and reads up to 20 bytes. The reply must start with two ASCII '0' characters, or
    * the method fails with code 8. Byte 9 of that reply is kept as a status, and a second read
    * then takes the next reply into the same buffer. When the status is not '0', the method sends
    * "+/" before returning. A socket must already be connected.
    */
   public final void handshake() throws PrinterException, IOException {
      OutputStream outputStream = this.socket.getOutputStream();
      InputStream inputStream = this.socket.getInputStream();
      byte[] response = new byte[20];
      outputStream.write("X".getBytes(StandardCharsets.ISO_8859_1));
      outputStream.flush();
      inputStream.read(response);
      if (response[0] == 48 && response[1] == 48) {
         byte status = response[9];
         inputStream.read(response);
         if (status != 48) {
            this.sendCommand("+/", null);
         }

      } else {
         throw new PrinterException(8);
      }
   }

   @Override
   public final void openDocument() throws PrinterException {
      // Leaves the socket open on success, so closeDocument or abortDocument must follow to close
      // it. Connect and handshake I/O errors give code 7, while a bad handshake reply gives code
      // 8.
      try {
         this.connectSocket();
         this.handshake();
      } catch (IOException e) {
         throw new PrinterException(7);
      }
   }

   @Override
   public final void openDrawer() throws PrinterException {
      // feedPaper already turns its own I/O errors into code 8, so this catch only sees connect
      // failures, which become code 7. The socket is closed in every case.
      this.transcript = "";

      try {
         this.connectSocket();
         this.feedPaper();
      } catch (IOException e) {
         throw new PrinterException(7);
      } finally {
         this.disconnect();
      }

   }

   // Sends a command and retries it while the printer is busy or answers with a NACK
   public final String sendCommand(String command, String expectedResponse) throws IOException, PrinterException {
      // Returns the whole 100-byte reply as a String, including the unused zero bytes at its end.
      // Callers split this string on '/'.
      OutputStream outputStream = this.socket.getOutputStream();
      InputStream inputStream = this.socket.getInputStream();
      // On resends retryCount is above 0, so the command enters the transcript only once, and
      // resends add their own "RESEND" line instead.
      if (retryCount == 0) {
         this.transcript = this.transcript.concat(command + "\n");
      }

      byte[] response = new byte[100];
      byte[] bytes = command.getBytes(StandardCharsets.ISO_8859_1);
      "request: ".concat(command);
      outputStream.write(bytes);
      outputStream.flush();
      inputStream.read(response);
      // A reply counts as success when it starts with "00", or when it equals expectedResponse
      // once trimmed. trim also strips the trailing zero bytes, so printZReport's "42" can match.
      // Resends pass null, so after the first attempt only a "00" reply ends them.
      if (response[0] == 48 && response[1] == 48 || expectedResponse != null && expectedResponse.equals(new String(response).trim())) {
         // Resets the shared counter so that the next command starts with a full set of resends.
         retryCount = 0;
         this.transcript = this.transcript.concat(new String(response));
         retryCount = 0;
         return new String(response);
      }

      byte first = response[0];
      // "1A": the printer is busy
      if (first == 49 && response[1] == 65) {
         // Allows up to 12 busy resends, 10 s apart, so a printer that stays busy holds the caller
         // for more than two minutes before code 8. Busy resends and NACK resends share one
         // counter. For example, after two busy replies the counter is 2, so a following NACK gets
         // only one resend before failing.
         if (retryCount < 12) {
            try {
               Thread.sleep(10000L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }

            ++retryCount;
            try {
               // Retries recursively; an I/O error in any nested attempt resets the counter before
               // it propagates.
               return this.sendCommand(command, null);
            } catch (IOException e) {
               retryCount = 0;
               throw e;
            }
         }

         retryCount = 0;
         Bundle bundle = new Bundle();
         // Logs the transcript with a "Printer is busy" suffix under the print_fail_command event.
         bundle.putString("PrinterMessage", this.transcript.concat("Printer is busy"));
         this.exceptionTracker.logEvent("AxonPrinter", "print_fail_command", bundle);
         throw new PrinterException(8);
      }

      // Any reply other than success or busy is resent at most 3 times, 500 ms apart.
      if (retryCount < 3) {
         ReceiptPrinter.validateLabel("response: NACK SEND " + retryCount);
         ++retryCount;

         try {
            Thread.sleep(500L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         // Records the rejected reply and a RESEND line that carries the attempt number, so the
         // logged transcript shows every try.
         this.transcript = this.transcript.concat(new String(response).concat("\n")).concat("RESEND " + retryCount + command + "\n");
         try {
            return this.sendCommand(command, null);
         } catch (IOException e) {
            retryCount = 0;
            throw e;
         }
      }

      // Gives up: the counter is reset, the last reply goes into the transcript, and the event is
      // logged before code 8 is thrown.
      retryCount = 0;
      this.transcript = this.transcript.concat(new String(response).concat("\n"));
      Bundle bundle = new Bundle();
      bundle.putString("PrinterResponse", this.transcript);
      this.exceptionTracker.logEvent("AxonPrinter", "print_fail_command", bundle);
      throw new PrinterException(8);
   }

   /**
    * Unlike sendCommand, this method waits until exactly 20 reply bytes have arrived; readFully
    * throws EOFException if the stream ends first. It returns only the value field of the reply,
    * and it has no busy handling.
    */
   public final byte[] sendRawRequest(byte[] request) throws IOException, PrinterException {
      OutputStream outputStream = this.socket.getOutputStream();
      InputStream inputStream = this.socket.getInputStream();
      DataInputStream dataStream = new DataInputStream(inputStream);
      byte[] response = new byte[20];
      "request: ".concat(new String(request));
      outputStream.write(request);
      outputStream.flush();
      dataStream.readFully(response);
      if (response[0] == 48 && response[1] == 48) {
         // The value starts at offset 11 and ends before the next '/'
         int valueLength = 0;
         // Measures the value first so that the copy below can go into an array of exactly that
         // size. For example, if bytes 11 to 14 hold "0042" and byte 15 is '/', the length is 4
         // and the method returns "0042".
         for (int index = 11; response[index] != 47; ++index) {
            ++valueLength;
         }

         byte[] value = new byte[valueLength];
         int target = 0;
         int source = 11;

         while (true) {
            byte current = response[source];
            if (current == 47) {
               break;
            }

            value[target] = current;
            ++source;
            ++target;
         }

         retryCount = 0;
         return value;
      } else {
         // A failed reply is resent up to 3 times, 500 ms apart, and then fails with code 8. It
         // uses the same static counter as sendCommand.
         int retries = retryCount;
         if (retries >= 3) {
            retryCount = 0;
            throw new PrinterException(8);
         } else {
            ReceiptPrinter.validateLabel("response: NACK SEND X " + retries);
            ++retryCount;

            try {
               Thread.sleep(500L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }

            try {
               return this.sendRawRequest(request);
            } catch (IOException e) {
               retryCount = 0;
               throw e;
            }
         }
      }
   }

   /**
    * Works only for printers that isRtPrinter accepts; any other printer, and any exception such
    * as a short reply or an I/O error, yields null.
    */
   public final String readFiscalId() {
      try {
         if (this.isRtPrinter()) {
            String response = this.sendCommand("a", null);
            // Builds the id from reply fields 3 and 5. For example, field 3 "AB12345" and field 5
            // "99X" give "AB" + "M" + "99" + "12345" = "ABM9912345".
            String[] fields = response.split("/");
            String serial = fields[3];
            StringBuilder builder = new StringBuilder();
            builder.append(serial.substring(0, 2));
            builder.append("M");
            builder.append(fields[5].substring(0, 2));
            builder.append(serial.substring(2, 7));
            response = builder.toString();
            ReceiptPrinter.validateText(response);
            return response;
         }
      } catch (Exception e) {
      }

      return null;
   }

   /**
    * Reads field 5 of the reply to the "i" command. A reply with fewer than six fields, or a
    * non-numeric field, yields 0. For example, "00/a/b/c/d/123" yields 123. An I/O error gives
    * code 7.
    */
   public final Long readLastReceiptNumber() throws PrinterException {
      Long number = 0L;

      long parsed;
      try {
         String[] fields = this.sendCommand("i", null).split("/");
         if (fields.length <= 5) {
            return number;
         }

         parsed = Long.parseLong(fields[5]);
      } catch (NumberFormatException e) {
         return number;
      } catch (IOException e) {
         throw new PrinterException(7);
      }

      number = parsed;
      return number;
   }

   public final long readReceiptNumber() throws IOException, PrinterException {
      // Parses the value field that sendRawRequest returns. Long.valueOf throws
      // NumberFormatException on non-digits, and that exception is neither an IOException nor a
      // PrinterException, so it reaches the caller unchanged.
      byte[] response = this.sendRawRequest("X".getBytes(StandardCharsets.ISO_8859_1));
      "response: ".concat(new String(response));
      return Long.valueOf(new String(response));
   }

   /**
    * Prints a refund document: the credit note reference, every item as an "N" line, one cash
    * payment equal to the negated items total, the summary and the bill note. It then reads the
    * receipt number. For printers that isRtPrinter accepts, sourceBillReceiptNumber is the last
    * receipt number plus one. No handshake is sent here.
    */
   @Override
   public final PrinterReceiptResponse printReceipt(CompanyInfo companyInfo, CreditNote creditNote, boolean printOperator, Bill bill, Map<String, DepartmentPrinterMap> departmentMap, List<PaymentPrinterMap> paymentMap, String footerText) throws PrinterException {
      this.transcript = "";
      // English symbols and no grouping make amounts use '.' as the decimal separator and no
      // thousands separator, so no ',' appears inside a slash-separated field. The format objects
      // are shared fields, so every printing method that formats numbers sets them first.
      this.quantityFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
      this.quantityFormat.setGroupingUsed(false);
      this.amountFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
      this.amountFormat.setGroupingUsed(false);

      PrinterReceiptResponseImpl response;
      try {
         try {
            this.connectSocket();
         } catch (IOException e) {
            throw new PrinterException(7);
         }

         try {
            this.printCreditNoteHeader(creditNote);
            this.printSimpleItems(bill, departmentMap);
            BigDecimal total = BillingUtils.getItemsTotal(bill.getItems());
            // Negates the total, so items totalling 12.50 produce a cash payment of -12.50.
            this.printPayment(paymentMap, (new PaymentImpl()).setPaymentType(PaymentType.CASH).setAmount(total.negate()));
            this.printItemSummary(bill);
            this.printNote(bill.getNote());
            response = new PrinterReceiptResponseImpl();
            response.receiptNumber = this.readReceiptNumber();
            if (this.isRtPrinter()) {
               response.sourceBillReceiptNumber = this.readLastReceiptNumber() + 1L;
            }
         } catch (IOException e) {
            throw new PrinterException(8);
         }
      } finally {
         this.disconnect();
      }

      return response;
   }

   @Override
   public final void printTexts(String firstLine, String secondLine) throws PrinterException {
      try {
         this.connectSocket();
         this.printPair(firstLine, secondLine);
      } catch (IOException e) {
         throw new PrinterException(7);
      } finally {
         this.disconnect();
      }

   }

   public final void printCampaigns(Bill bill) throws IOException, PrinterException {
      if (bill.getBillCampaign() != null && bill.getBillCampaign().size() > 0) {
         // Each campaign prints two lines, its name and then its balance. The balance is formatted
         // with formatQuantity, and both lines are sanitized and cut by printLine.
         Iterator campaignIterator = bill.getBillCampaign().iterator();

         while (campaignIterator.hasNext()) {
            BillCampaign campaign = (BillCampaign) campaignIterator.next();
            String campaignName = ReceiptPrinting.toPrinterAscii(campaign.getCampaignName());
            this.printLine(1, ReceiptPrinting.toPrinterAscii(this.context.getString(StringResources.applied_campaign) + campaignName));
            this.printLine(1, this.context.getString(StringResources.nice_card_balance) + BillingUtils.formatQuantity(campaign.getBalance()));
         }
      }

   }

   /**
    * For printers that isRtPrinter accepts, the command is "-/" followed by the note's date as
    * ddMMyyyy, its Z number and its receipt number, all separated by '/'. Other printers get "-/"
    * followed by only the refund number. A socket must be connected.
    */
   @SuppressLint("DefaultLocale")
   public final void printCreditNoteHeader(CreditNote creditNote) throws IOException, PrinterException {
      String command;
      if (this.isRtPrinter()) {
         Locale locale = Locale.ITALIAN;
         command = String.format("-/%s/%d/%d", (new SimpleDateFormat("ddMMyyyy", locale)).format(creditNote.getExtraDataDate()), creditNote.getReceiptZNumber(), creditNote.getReceiptNumber());
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("-/");
         builder.append(creditNote.getRefundNumber().toString());
         command = builder.toString();
      }

      this.sendCommand(command, null);
   }

   @Override
   public final void printInvoice(Bill bill) throws PrinterException {
      Context context = this.context;

      try {
         try {
            this.connectSocket();
         } catch (IOException e) {
            throw new PrinterException(7);
         }

         try {
            DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
            this.printLine(1, ReceiptPrinting.padRightFitted(context.getString(StringResources.printer_receipt_name, new Object[]{bill.getReceipt().getNumber() + " " + dateFormat.format(bill.getDate())}), 43, " "));
            String qrCode = QrCodeGenerator.generate(bill);
            StringBuilder command = new StringBuilder("[/32/0/0/99/");
            command.append(qrCode.length());
            command.append("/");
            command.append(qrCode);
            this.sendCommand(command.toString(), null);
            this.sendCommand("m/", null);
         } catch (IOException e) {
            throw new PrinterException(8);
         }
      } finally {
         this.disconnect();
      }

   }

   public final void printItemSummary(Bill bill) throws PrinterException, IOException {
      // Prints a line of 43 spaces before the currency lines of the items total. Each currency
      // line is then sent with style 1 and cut to 47 by printLine.
      this.printLine(1, StringUtils.repeat(" ", 43));

      Iterator lineIterator;
      for (lineIterator = this.buildCurrencyLines(BillingUtils.getItemsTotal(bill.getItems()), 47, bill).iterator(); lineIterator.hasNext(); this.printLine(1, (String) lineIterator.next())) {
      }

   }

   @Override
   public final PrinterReconciliationResponseImpl printReconciliation(ReconciliationImpl reconciliation) throws PrinterException {
      this.transcript = "";

      try {
         try {
            this.connectSocket();
         } catch (IOException e) {
            throw new PrinterException(7);
         }

         try {
            this.sendCommand("x/7//////", null);
            return new PrinterReconciliationResponseImpl(this.readLastReceiptNumber(), this.readFiscalId());
         } catch (IOException e) {
            throw new PrinterException(7);
         }
      } finally {
         this.disconnect();
      }
   }

   public final void printFooterText(Bill bill, String footerText) throws PrinterException, IOException {
      Context context = this.context;
      String printerName = this.printerName;
      // Prints nothing unless a footer text or a fidelity or nicecard prepaid transaction is
      // present. The fidelity block is built for 43 columns and comes before the footer text.
      if (footerText != null || bill.getFidelityPrepayedTransaction() != null || bill.getNicecardPrepayedTransaction() != null) {
         String fidelityBlock = ReceiptPrinting.buildFidelityBlock(43, context, bill, printerName, true);
         String text = fidelityBlock;
         if (footerText != null) {
            text = fidelityBlock + footerText;
         }

         // StringTokenizer returns no empty tokens, so blank lines in the text are dropped.
         StringTokenizer tokenizer = new StringTokenizer(text, "\n");

         while (tokenizer.hasMoreTokens()) {
            String line = tokenizer.nextToken();
            if (line.length() > 47) {
               line = line.substring(0, 47);
            }

            // centers the line on the 47 printable columns
            this.printLine(1, StringUtils.leftPad("", (47 - line.length()) / 2, "") + line);
         }
      }

   }

   public final void printItems(Bill bill, Map<String, DepartmentPrinterMap> departmentMap) throws PrinterException, IOException {
      // Sale and refund descriptions are sanitized first, so a '/' in a name becomes '~' and
      // cannot split a field, and are then cut to 30 characters.
      Integer maxDescriptionLength = 30;
      Iterator itemIterator = bill.getItems().iterator();

      while (itemIterator.hasNext()) {
         BillItem item = (BillItem) itemIterator.next();
         // Skips items marked not to print and zero-priced items. printSimpleItems does neither.
         if (ReceiptPrinter.isNoFiscalPrint(item) || this.isZeroPriced(item)) {
            continue;
         }

         // Neither a subtotal nor a refund means a sale. When an item is flagged as both, the
         // subtotal branch below runs.
         if (!item.getSubtotal() && !item.getRefund()) {
            // Every sale or refund item needs a department mapping, or the whole print fails with
            // code 2. Commands already sent stay sent.
            if (!departmentMap.containsKey(item.getDepartment().getId())) {
               throw new PrinterException(2);
            }

            String description = ReceiptPrinting.getItemDescription(item);
            String command;
            if (PaymentPrinterUtilsKt.isRtPrinter(this.printerModel)) {
               String ventilation;
               // The ventilation field is "1" or "0" from the item tax, or empty when the tax or
               // its flag is null. Only printers that isRtPrinter accepts get this extra field.
               if (item.getTax() != null && item.getTax().getVentilazione() != null) {
                  if (item.getTax().getVentilazione().booleanValue()) {
                     ventilation = "1";
                  } else {
                     ventilation = "0";
                  }
               } else {
                  ventilation = "";
               }

               String name = truncate(maxDescriptionLength, sanitizeText(description));
               String quantity = this.quantityFormat.format(item.getQuantity());
               String price = this.amountFormat.format(BillCalculator.getUnitPrice(item, BillingUtils.decimalPlaces.intValue()));
               String department = departmentMap.get(item.getDepartment().getId()).getValue();
               command = "3/S/" + name + "//" + quantity + "/" + price + "/" + department + "///" + ventilation + "/";
            } else {
               String name = truncate(maxDescriptionLength, sanitizeText(description));
               String quantity = this.quantityFormat.format(item.getQuantity());
               String price = this.amountFormat.format(BillCalculator.getUnitPrice(item, BillingUtils.decimalPlaces.intValue()));
               String department = departmentMap.get(item.getDepartment().getId()).getValue();
               command = "3/S/" + name + "//" + quantity + "/" + price + "/" + department + "//";
            }

            this.sendCommand(command, null);
            Pair variation = BillingUtils.getBillItemVariation(this.context, bill, item);
            BigDecimal amount = (BigDecimal) variation.second;
            String label = (String) variation.first;
            // The sign of the variation selects the field after the label, which is 0 for negative
            // and 1 for positive, while the amount itself is always sent without a sign. A zero
            // variation sends nothing.
            if (amount.compareTo(BigDecimal.ZERO) < 0) {
               this.sendCommand("4/" + this.amountFormat.format(amount.abs()) + "/" + label + "//0/0/1/", null);
            } else if (amount.compareTo(BigDecimal.ZERO) > 0) {
               this.sendCommand("4/" + this.amountFormat.format(amount.abs()) + "/" + label + "//1/0/1/", null);
            }
         } else if (item.getSubtotal()) {
            // A subtotal item sends "U/". Its variation label is cut to 20 characters, and the
            // next field is fixed at 1, where a sale sends 0.
            this.sendCommand("U/", null);
            Pair variation = BillingUtils.getBillItemVariation(this.context, bill, item);
            BigDecimal amount = (BigDecimal) variation.second;
            String label = truncate(20, (String) variation.first);
            if (amount.compareTo(BigDecimal.ZERO) > 0) {
               this.sendCommand("4/" + this.amountFormat.format(amount.abs()) + "/" + label + "//1/1/1/", null);
            } else if (amount.compareTo(BigDecimal.ZERO) < 0) {
               this.sendCommand("4/" + this.amountFormat.format(amount.abs()) + "/" + label + "//0/1/1/", null);
            }
         } else if (item.getRefund()) {
            if (!departmentMap.containsKey(item.getDepartment().getId())) {
               throw new PrinterException(2);
            }

            String name = truncate(maxDescriptionLength, sanitizeText(ReceiptPrinting.getItemDescription(item)));
            String quantity = this.quantityFormat.format(item.getQuantity());
            String price = this.amountFormat.format(BillCalculator.getUnitPrice(item, BillingUtils.decimalPlaces.intValue()));
            String department = departmentMap.get(item.getDepartment().getId()).getValue();
            // A refund line uses "R" where a sale uses "S". It has no ventilation field and no
            // variation command.
            this.sendCommand("3/R/" + name + "//" + quantity + "/" + price + "/" + department + "//", null);
         }

         // Each printed item is followed by its own note, if it has one.
         this.printNote(item.getNote());
      }

   }

   /**
    * Sends the sale in a fixed order: handshake, operator line, items, an optional "I/" identifier
    * line, "}/", the payments, the summary, the order description, campaigns, promos, note,
    * footer, "7/1/6//", and the "q/1" command when the bill has a cash payment. It then reads the
    * receipt numbers. Any failure after connecting gives code 8, and the socket is always closed.
    */
   @Override
   public final PrinterReceiptResponseImpl printReceiptDetailed(CompanyInfo companyInfo, boolean printOperator, Bill bill, Map<String, DepartmentPrinterMap> departmentMap, List<PaymentPrinterMap> paymentMap, String footerText, PrintOptions printOptions) throws PrinterException {
      this.transcript = "";
      this.quantityFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
      this.quantityFormat.setGroupingUsed(false);
      this.amountFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
      this.amountFormat.setGroupingUsed(false);

      try {
         try {
            this.connectSocket();
         } catch (IOException e) {
            throw new PrinterException(7);
         }

         try {
            this.handshake();
            User user = bill.getUser();
            Context context = this.context;
            if (user != null && printOperator) {
               this.printLine(1, context.getString(StringResources.operator_name, new Object[]{bill.getUser().getUsername()}));
            }

            this.printItems(bill, departmentMap);
            // A valid lottery code takes priority over a fiscal identifier, so at most one "I/"
            // command is sent.
            if (ReceiptHelper.hasValidLotteryCode(bill)) {
               this.sendCommand("I/" + bill.getLotteryCode() + "/0/", null);
            } else if (ReceiptHelper.hasFiscalIdentifier(bill)) {
               StringBuilder command = new StringBuilder();
               command.append("I/");
               String identifier;
               // Uses the tax code when it is non-empty and otherwise falls back to the VAT
               // number.
               if (bill.getTaxCode() != null && !bill.getTaxCode().isEmpty()) {
                  identifier = bill.getTaxCode();
               } else {
                  identifier = bill.getVatNumber();
               }

               command.append(identifier);
               command.append("/0/");
               this.sendCommand(command.toString(), null);
            }

            this.sendCommand("}/", null);
            Iterator paymentIterator = PaymentPrinterUtilsKt.getReceiptPayments(bill, true, this.printerModel).iterator();

            while (paymentIterator.hasNext()) {
               Payment payment = (Payment) paymentIterator.next();
               // A payment whose print flag is null is printed the same way as one whose flag is
               // true.
               if (payment.getPrint() == null || payment.getPrint()) {
                  this.printPayment(paymentMap, payment);
               }
            }

            this.printItemSummary(bill);
            String orderHeader = ReceiptPrinter.getOrderDescription(context, bill);
            if (orderHeader != null) {
               this.printLine(3, orderHeader);
            }

            this.printCampaigns(bill);
            this.printPromos(bill);
            this.printNote(bill.getNote());
            this.printFooterText(bill, footerText);
            this.sendCommand("7/1/6//", null);
            if (BillingUtils.hasPaymentType(bill, PaymentType.CASH)) {
               this.sendCommand("q/1", null);
            }

            PrinterReceiptResponseImpl response = new PrinterReceiptResponseImpl();
            long receiptNumber = this.readReceiptNumber();
            response.receiptNumber = receiptNumber;
            if (this.isRtPrinter()) {
               // For printers that isRtPrinter accepts, the source number is the last receipt
               // number plus one, which needs a second round trip.
               response.sourceBillReceiptNumber = this.readLastReceiptNumber() + 1L;
            }

            Long sourceBillReceiptNumber = response.sourceBillReceiptNumber;
            String.format("receipt number: %s %s", sourceBillReceiptNumber != null ? sourceBillReceiptNumber : "", Long.valueOf(receiptNumber));
            return response;
         } catch (IOException e) {
            throw new PrinterException(8);
         }
      } finally {
         this.disconnect();
      }
   }

   /**
    * For example, printLine(1, "Totale 5/3") sends "7/1/1/T0TALE 5~3/". The transcript is reset on
    * every call, so a failure logged here shows only this line's command and replies.
    */
   public final void printLine(int style, String text) throws IOException, PrinterException {
      this.transcript = "";
      text = sanitizeText(text);
      this.sendCommand("7/1/" + style + "/" + truncate(47, text) + "/", null);
   }

   public final void printNote(String note) throws PrinterException, IOException {
      if (note != null) {
         // A null note prints nothing. Otherwise the note is wrapped to 43 columns and each
         // resulting line goes through printLine.
         Iterator lineIterator = ReceiptPrinter.wrapText(3, 43, note).iterator();

         while (lineIterator.hasNext()) {
            String line = (String) lineIterator.next();
            this.printLine(1, line);
         }
      }

   }

   @Override
   public final void printPair(String firstLine, String secondLine) throws PrinterException {
      // Sends nothing unless both lines are non-null. Unlike printLine, these lines are not cut to
      // 47 columns. A socket must already be connected.
      if (firstLine != null && secondLine != null) {
         try {
            this.sendCommand("7/0/1/" + sanitizeText(firstLine) + "/", null);
            this.sendCommand("7/0/2/" + sanitizeText(secondLine) + "/", null);
         } catch (IOException e) {
            throw new PrinterException(8);
         }
      }

   }

   public final void printPayment(List<PaymentPrinterMap> paymentMap, Payment payment) throws IOException, PrinterException {
      String command;
      // The branches are checked in order, and every special suffix applies only to printers that
      // isRtPrinter accepts. All other cases send the plain "5/<code>/<amount>////" form.
      if (PaymentPrinterUtilsKt.isRtPrinter(this.printerModel) && payment.getPaymentType().compareTo(PaymentType.TICKET) == 0) {
         // A ticket payment is sent per ticket. For example, 25.00 over 3 tickets is divided with
         // 2 decimals and HALF_DOWN rounding to 8.33 and sent with a count of 3. A null ticket
         // number divides by 1 and sends a count of 1.
         command = String.format("5/%s/%s////NR/TKT/%d/", PaymentPrinterUtilsKt.findMatchingPrinterMap(paymentMap, payment).getValue(), this.amountFormat.format(payment.getAmount().divide(payment.getTicketNumber() != null ? BigDecimal.valueOf(payment.getTicketNumber().intValue()) : BigDecimal.ONE, 2, RoundingMode.HALF_DOWN)), Integer.valueOf(payment.getTicketNumber() != null ? payment.getTicketNumber().intValue() : 1));
      } else if (PaymentPrinterUtilsKt.isRtPrinter(this.printerModel) && payment.getPaymentType().compareTo(PaymentType.FIDELITYCARD) == 0) {
         command = "5/" + PaymentPrinterUtilsKt.findMatchingPrinterMap(paymentMap, payment).getValue() + "/" + this.amountFormat.format(payment.getAmount()) + "////SP/BM/";
      } else if (PaymentPrinterUtilsKt.isRtPrinter(this.printerModel) && payment.getPaymentType().compareTo(PaymentType.DEFERRED) == 0) {
         command = "5/" + PaymentPrinterUtilsKt.findMatchingPrinterMap(paymentMap, payment).getValue() + "/" + this.amountFormat.format(payment.getAmount()) + "////NR/SF/";
      } else if (PaymentPrinterUtilsKt.isRtPrinter(this.printerModel) && PaymentUtilsKt.isUncollectedServices(payment)) {
         command = "5/" + PaymentPrinterUtilsKt.findMatchingPrinterMap(paymentMap, payment).getValue() + "/" + this.amountFormat.format(payment.getAmount()) + "////NR/SE/";
      } else if (PaymentPrinterUtilsKt.isRtPrinter(this.printerModel) && PaymentUtilsKt.isUncollectedGoods(payment)) {
         command = "5/" + PaymentPrinterUtilsKt.findMatchingPrinterMap(paymentMap, payment).getValue() + "/" + this.amountFormat.format(payment.getAmount()) + "////NR/AL/";
      } else {
         command = "5/" + PaymentPrinterUtilsKt.findMatchingPrinterMap(paymentMap, payment).getValue() + "/" + this.amountFormat.format(payment.getAmount()) + "////";
      }

      this.sendCommand(command, null);
   }

   public final void printPromos(Bill bill) throws IOException, PrinterException {
      // Sorts the bill's promo list before printing. The header line comes first, then each
      // promo's receipt description indented by two spaces.
      if (bill.getBillPromoList() != null && bill.getBillPromoList().size() > 0) {
         BillingUtils.sortPromos(bill.getBillPromoList());
         this.printLine(1, this.context.getString(StringResources.applied_promo));
         Iterator promoIterator = bill.getBillPromoList().iterator();

         while (promoIterator.hasNext()) {
            BillPromo promo = (BillPromo) promoIterator.next();
            this.printLine(1, "  " + promo.getAppCommunication().getAppPromo().getDescriptionReceipt());
         }
      }

   }

   public final void printSimpleItems(Bill bill, Map<String, DepartmentPrinterMap> departmentMap) throws PrinterException, IOException {
      // Prints every item as an "N" line with no skipping and no variation commands. An unmapped
      // department stops the print with code 2.
      Iterator itemIterator = bill.getItems().iterator();

      while (itemIterator.hasNext()) {
         BillItem item = (BillItem) itemIterator.next();
         if (!departmentMap.containsKey(item.getDepartment().getId())) {
            throw new PrinterException(2);
         }

         String name = sanitizeText(ReceiptPrinting.getItemDescription(item));
         name = truncate(30, name);
         String quantity = this.quantityFormat.format(item.getQuantity());
         BigDecimal unitPrice = BillCalculator.getUnitPrice(item, BillingUtils.decimalPlaces);
         String price = this.amountFormat.format(unitPrice);
         String department = departmentMap.get(item.getDepartment().getId()).getValue();
         this.sendCommand("3/N/" + name + "//" + quantity + "/" + price + "/" + department + "//", null);
         this.printNote(item.getNote());
      }

   }

   @Override
   public final PrinterReconciliationResponseImpl printReconciliationSummary(ReconciliationImpl reconciliation) throws PrinterException {
      try {
         try {
            this.connectSocket();
         } catch (IOException e) {
            throw new PrinterException(7);
         }

         try {
            this.sendCommand("x/1//////", null);
            this.sendCommand("x/7//////", null);
            return new PrinterReconciliationResponseImpl(this.readLastReceiptNumber(), this.readFiscalId());
         } catch (IOException e) {
            throw new PrinterException(7);
         }
      } finally {
         this.disconnect();
      }
   }

   /**
    * Does nothing for other printers. For printers that isRtPrinter accepts, it connects,
    * handshakes, and sends "+/1/" followed by the document's ddMMyyyy date, Z number and number.
    * Here a connect failure also gives code 8.
    */
   @Override
   @SuppressLint("DefaultLocale")
   public final void printSourceBill(DocumentReference document, Map<String, DepartmentPrinterMap> departmentMap, List<PaymentPrinterMap> paymentMap) throws PrinterException {
      if (this.isRtPrinter()) {
         try {
            this.quantityFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
            this.quantityFormat.setGroupingUsed(false);
            this.amountFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
            this.amountFormat.setGroupingUsed(false);
            this.connectSocket();
            this.handshake();
            Locale locale = Locale.ITALIAN;
            String date = (new SimpleDateFormat("ddMMyyyy", locale)).format(document.date);
            String zNumber = "" + document.zNumber;
            String number = "" + document.number;
            this.sendCommand("+/1/" + date + "/" + zNumber + "/" + number, null);
         } catch (IOException e) {
            throw new PrinterException(8);
         } finally {
            this.disconnect();
         }
      }

   }

   @Override
   public final void printText(String text) throws PrinterException {
      try {
         this.sendCommand("7/1/20//", null);
      } catch (IOException e) {
         throw new PrinterException(8);
      }
   }

   @Override
   public final void printWithSettings(Bill bill, PrinterSettingImpl settings) throws PrinterException {
      super.printWithSettings(bill, settings);
      checkDepartmentMapping(bill, settings);
      checkPaymentPrinters(bill, settings, PaymentPrinterUtilsKt.isRtPrinter(this.printerModel));
      checkPaymentAndItemRules(bill);
   }

   @Override
   public final void printZReport(Date date, int fromNumber, int toNumber) throws PrinterException {
      // Both numbers must be at most 9999 and toNumber must not be below fromNumber; otherwise the
      // method fails with code 9 before connecting.
      if (toNumber >= fromNumber && fromNumber <= 9999 && toNumber <= 9999) {
         try {
            this.connectSocket();
         } catch (IOException e) {
            throw new PrinterException(7);
         }

         Date lastClosure = StorageHandle.getInstance().getNonFiscalClosure().getUltimaChiusura();
         // The first command is sent only when no previous closure is stored or when date falls on
         // or after the closure's calendar day. isSameDay ignores the time of day, and after
         // compares exact instants.
         if (lastClosure == null || date.after(lastClosure) || DateUtils.isSameDay(date, lastClosure)) {
            try {
               StringBuilder command = new StringBuilder();
               // For example, numbers 1 to 15 give "@/1/1//1/15///1". A reply of "42" also counts
               // as success.
               command.append("@/1/1//");
               command.append(fromNumber);
               command.append("/");
               command.append(toNumber);
               command.append("///1");
               this.sendCommand(command.toString(), "42");
            } catch (IOException e) {
               // Closes the socket here because the finally block below covers only the second
               // command.
               this.disconnect();
               throw new PrinterException(8);
            } catch (PrinterException e) {
               this.disconnect();
               throw e;
            }
         }

         try {
            // The second command always runs and uses the same two-digit-year date in both date
            // fields.
            SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyy", Locale.ITALIAN);
            StringBuilder command = new StringBuilder();
            command.append("@/3///");
            command.append(fromNumber);
            command.append("/");
            command.append(toNumber);
            command.append("/");
            command.append(dateFormat.format(date));
            command.append("/");
            command.append(dateFormat.format(date));
            command.append("/1");
            this.sendCommand(command.toString(), "42");
         } catch (IOException e) {
            throw new PrinterException(8);
         } finally {
            this.disconnect();
         }

      } else {
         throw new PrinterException(9);
      }
   }

   @Override
   public final void writeLine(String text) throws PrinterException {
      boolean doubleWidth;
      // Only font size 6 counts as double; 5 and any other value count as normal. The same rule
      // applies to fontHeight below.
      if (this.fontWidth == 5) {
         doubleWidth = false;
      } else {
         boolean isDouble;
         if (this.fontWidth == 6) {
            isDouble = true;
         } else {
            isDouble = false;
         }

         doubleWidth = isDouble;
      }

      boolean doubleHeight;
      if (this.fontHeight == 5) {
         doubleHeight = false;
      } else {
         boolean isDouble;
         if (this.fontHeight == 6) {
            isDouble = true;
         } else {
            isDouble = false;
         }

         doubleHeight = isDouble;
      }

      Iterator styleIterator = this.styles.iterator();

      boolean hasPlainStyle;
      label68: {
         // The plain style is chosen when any entry of styles equals 0.
         while (styleIterator.hasNext()) {
            if ((Integer) styleIterator.next() == 0) {
               hasPlainStyle = true;
               break label68;
            }
         }

         hasPlainStyle = false;
      }

      // printer line style: 4 double size, 2 double width, 3 double height, 5 plain style, 1 default
      byte lineStyle;
      if (doubleWidth && doubleHeight) {
         lineStyle = 4;
      } else if (doubleWidth) {
         lineStyle = 2;
      } else if (doubleHeight) {
         lineStyle = 3;
      } else if (hasPlainStyle) {
         lineStyle = 5;
      } else {
         lineStyle = 1;
      }

      // String.split drops trailing empty strings, so trailing newlines add no blank lines.
      String[] lines = text.split("\\n");
      int lineCount = lines.length;

      for (int index = 0; index < lineCount; ++index) {
         String line = lines[index];
         text = line;
         // An empty line inside the text becomes a single space, so the printer still receives a
         // text field.
         if (line.length() == 0) {
            text = " ";
         }

         line = text;
         // Only double height narrows centering to 23 columns. Double width alone still centers on
         // 47.
         if (this.alignment == 7) {
            if (doubleHeight) {
               line = ReceiptPrinting.fitCentered(text, 23);
            } else {
               line = ReceiptPrinting.fitCentered(text, 47);
            }
         }

         try {
            // printLine sanitizes the text again, which changes nothing because sanitized text no
            // longer contains any reserved word or '/'.
            this.printLine(lineStyle, sanitizeText(line));
         } catch (IOException e) {
            throw new PrinterException(8);
         }
      }

   }
}
