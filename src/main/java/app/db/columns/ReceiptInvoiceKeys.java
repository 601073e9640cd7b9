/*
 * Column-name strings for id, idBillInvoice, idReceipt and the invoiceLive flag.
 */
package app.db.columns;

public interface ReceiptInvoiceKeys {
    String ID = "id";
    String IDBILLINVOICE = "idBillInvoice";
    String IDRECEIPT = "idReceipt";
    String INVOICELIVE = "invoiceLive";
}
