package com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl;

/**
 * Which deferred bill-invoice links a search or an update selects; a null field adds no condition.
 */
public class DeferredBillInvoiceFilterImpl {

    public String[] id;

    public Boolean invoiceLive;

    public String[] idBillInvoice;

    public String[] idReceipt;

    public DeferredBillInvoiceFilterImpl() {
    }
}
