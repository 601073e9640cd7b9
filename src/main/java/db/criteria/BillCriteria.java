package db.criteria;

import app.db.columns.BillInvoiceKeys;

/**
 * What the deferred invoice-bill DAOs select rows by. A null field adds no condition.
 */
public final class BillCriteria implements BillInvoiceKeys {
    public String[] ids;
    public String[] idBills;
    public String[] idInvoices;
}
