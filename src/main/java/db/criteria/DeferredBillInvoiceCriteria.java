package db.criteria;

import app.db.columns.ReceiptInvoiceKeys;

/**
 * What the deferred bill-invoice DAOs select rows by. A null field adds no condition.
 */
public final class DeferredBillInvoiceCriteria implements ReceiptInvoiceKeys {
    public String[] ids;
    public Boolean invoiceLive;
    public String[] idBillInvoices;
    public String[] idReceipts;
}
