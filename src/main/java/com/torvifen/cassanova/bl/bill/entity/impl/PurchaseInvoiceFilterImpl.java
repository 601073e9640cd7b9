package com.torvifen.cassanova.bl.bill.entity.impl;


/**
 * Which purchase invoices a search returns: ids and names, as PurchaseInvoiceService copies them onto the DAO
 * criteria. A null value does not restrict.
 */
public class PurchaseInvoiceFilterImpl {

    public String[] id;

    public String[] names;

    public String[] getId() {
        return id;
    }

    public PurchaseInvoiceFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public String[] getNames() {
        return names;
    }

    public PurchaseInvoiceFilterImpl setNames(String[] names) {
        this.names = names;
        return this;
    }
}
