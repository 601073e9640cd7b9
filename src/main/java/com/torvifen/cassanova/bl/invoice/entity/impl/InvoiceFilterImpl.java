package com.torvifen.cassanova.bl.invoice.entity.impl;

/**
 * Which invoices a search returns: their ids, their bills' ids and the deferred flag, as InvoiceMapper
 *  copies them onto the invoice reader's criteria. A null field does not filter.
 */
public class InvoiceFilterImpl {

    public String[] id;

    public String[] idBill;

    public Boolean deferred;
}
