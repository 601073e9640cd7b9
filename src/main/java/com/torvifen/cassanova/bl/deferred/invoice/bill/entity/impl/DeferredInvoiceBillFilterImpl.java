package com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl;

/**
 * Which deferred invoice-bill links a search or an update selects; a null field adds no condition.
 */
public class DeferredInvoiceBillFilterImpl {

    public String[] id;

    public String[] idBill;

    public String[] idInvoice;

    public DeferredInvoiceBillFilterImpl() {
    }
}
