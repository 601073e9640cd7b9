/*
 * Declares read access to one month's document tallies, keyed by year and month, alongside the
 * sync values of DAOSynchronizedEntity. Every count is a boxed Integer, so a caller must expect
 * null where a value was never filled.
 */
package com.torvifen.cassanova.dal.documents.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * Counts of the documents issued in one month, by kind.
 */
public interface DAODocumentsCounts extends DAOSynchronizedEntity {

    String getId();

    Integer getYear();

    Integer getMonth();

    Integer getSaleDeferredInvoices();

    Integer getSaleInvoices();

    Integer getSaleReceipts();

    Integer getSaleBills();

    Integer getSaleReceiptForDeferredInvoices();

    Integer getSaleCreditNotes();

    Integer getSaleOrders();

    Integer getSaleDdts();

    Integer getSaleQuotations();

    Integer getPurchaseInvoices();

    Integer getPurchaseOrders();

    Integer getPurchaseDdts();

    Integer getSaleDocumentsDelta();
}
