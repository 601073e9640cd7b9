package com.torvifen.cassanova.dal.deferred.invoice.bill.entity;


/**
 * Links a deferred invoice to the receipt that settles it.
 */
public interface DAODeferredBillInvoice {

    String getId();

    Boolean getInvoiceLive();

    String getIdBillInvoice();

    String getIdReceipt();
}
