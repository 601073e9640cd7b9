/*
 * Read-only view of one month's counters, except for the sale documents delta, the single value
 * this interface lets a caller change.
 */
package com.torvifen.cassanova.bl.documents.entity;

import java.util.Date;

/**
 * Counts of the documents issued in one month, by kind.
 */
public interface DocumentsCounts {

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

    /**
     * Returns the counts object so the call can chain.
     */
    DocumentsCounts setSaleDocumentsDelta(Integer saleDocumentsDelta);

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
