/*
 * Column-name strings for an id, an idBill and an idInvoice column.
 */
package app.db.columns;

public interface BillInvoiceKeys{
    String ID = "id";
    String IDBILL = "idBill";
    String IDINVOICE  = "idInvoice";
}
