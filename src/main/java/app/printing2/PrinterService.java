/*
 * Declares the printer operations the application calls: configuration, status checks, drawer
 * control, and printing of receipts, documents, reports, reconciliations and order tickets. The
 * four status methods isOnline, isConnected, isReady and isModelSupported, and isNumberingValid,
 * declare no checked exception. Every other method declares PrinterException, so its callers must
 * handle a failure carrying one of that class's error codes.
 */
package app.printing2;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo;
import com.torvifen.cassanova.bl.printer.entity.AutoConfigResponse;
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PrinterReceiptResponse;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterReceiptResponseImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.PrinterReconciliationResponseImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl;
import com.torvifen.cassanova.bl.risto.entity.OrderTicket;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public interface PrinterService {
   /**
    * Takes company details and an ordered department list and returns an AutoConfigResponse.
    */
   AutoConfigResponse autoConfigure(CompanyInfo companyInfo, LinkedList<Department> departments) throws PrinterException;

   /**
    * Takes model, address and options as plain strings.
    */
   void configure(String model, String address, String options) throws PrinterException;

   boolean isModelSupported(String model);

   boolean isOnline();

   boolean isConnected();

   boolean isReady();

   /**
    * Declares PrinterException, unlike the status queries above it.
    */
   String getLastError() throws PrinterException;

   void openDrawer() throws PrinterException;

   /**
    * Returns the concrete PrinterReceiptResponseImpl type and takes PrintOptions, while
    * printReceipt returns the PrinterReceiptResponse interface type.
    */
   PrinterReceiptResponseImpl printReceiptDetailed(CompanyInfo companyInfo, boolean fiscal, Bill bill, Map<String, DepartmentPrinterMap> departmentMap, List<PaymentPrinterMap> paymentMaps, String note, PrintOptions options) throws PrinterException;

   /**
    * Adds a CreditNote argument ahead of the fiscal flag and bill, and takes no PrintOptions.
    */
   PrinterReceiptResponse printReceipt(CompanyInfo companyInfo, CreditNote creditNote, boolean fiscal, Bill bill, Map<String, DepartmentPrinterMap> departmentMap, List<PaymentPrinterMap> paymentMaps, String note) throws PrinterException;

   void printWithSettings(Bill bill, PrinterSettingImpl settings) throws PrinterException;

   /**
    * Takes a date and an int from/to pair.
    */
   void printZReport(Date date, int from, int to) throws PrinterException;

   void printInvoice(Bill bill) throws PrinterException;

   void printBill(Bill bill) throws PrinterException;

   /**
    * Takes a DocumentReference instead of a Bill, with the same department map and payment map
    * arguments as the receipt methods.
    */
   void printSourceBill(DocumentReference source, Map<String, DepartmentPrinterMap> departmentMap, List<PaymentPrinterMap> paymentMaps) throws PrinterException;

   /**
    * Takes a long document id and a DocumentNumbering along with the receipt arguments.
    */
   void printDocument(long documentId, CompanyInfo companyInfo, Bill bill, Map<String, DepartmentPrinterMap> departmentMap, List<PaymentPrinterMap> paymentMaps, String note, DocumentNumbering numbering) throws PrinterException;

   PrinterReconciliationResponseImpl printReconciliation(ReconciliationImpl reconciliation) throws PrinterException;

   PrinterReconciliationResponseImpl printReconciliationSummary(ReconciliationImpl reconciliation) throws PrinterException;

   /**
    * Answers from the numbering alone and declares no checked exception.
    */
   boolean isNumberingValid(DocumentNumbering numbering);

   /**
    * Returns a boolean result, and the reprint flag is passed along with the ticket.
    */
   boolean printTicket(OrderTicket ticket, boolean reprint) throws PrinterException;
}
