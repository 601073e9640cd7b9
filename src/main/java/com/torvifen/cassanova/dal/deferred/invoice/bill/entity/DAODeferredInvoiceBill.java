package com.torvifen.cassanova.dal.deferred.invoice.bill.entity;


/**
 * Links a bill to the deferred invoice that covers it.
 */
public interface DAODeferredInvoiceBill {

    String getId();

    String getIdBill();

    String getIdInvoice();
}
