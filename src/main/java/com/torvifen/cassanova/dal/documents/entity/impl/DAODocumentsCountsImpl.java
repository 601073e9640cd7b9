/*
 * Carries one month's tallies of issued documents, thirteen Integer counts beside id, year and
 * month, with the sync values handed to DAOSynchronizedEntityImpl. It has no setters or
 * arithmetic: counts are written into the public fields and each getter returns its field as
 * stored.
 */
package com.torvifen.cassanova.dal.documents.entity.impl;

import com.torvifen.cassanova.dal.documents.entity.DAODocumentsCounts;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAODocumentsCountsImpl extends DAOSynchronizedEntityImpl implements DAODocumentsCounts {

    public String id;
    public Integer year;
    /**
     * Stored as given; no range check holds month to any set of values.
     */
    public Integer month;
    /**
     * The counts are boxed, and a count whose column was not read stays null. Arithmetic on the
     * getters must test for null first: getSaleInvoices() + getSaleBills() gives 5 for 3 and 2,
     * but throws NullPointerException when either is null.
     */
    public Integer saleDeferredInvoices;
    public Integer saleInvoices;
    public Integer saleReceipts;
    public Integer saleBills;
    public Integer saleReceiptForDeferredInvoices;
    public Integer saleCreditNotes;
    public Integer saleOrders;
    public Integer saleDdts;
    public Integer saleQuotations;
    public Integer purchaseInvoices;
    public Integer purchaseOrders;
    public Integer purchaseDdts;
    /**
     * Read back by getSaleDocumentsDelta like the other counts; nothing here derives it from them.
     */
    public Integer saleDocumentsDelta;

    public DAODocumentsCountsImpl() {
    }

    public DAODocumentsCountsImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Integer getYear() {
        return year;
    }

    @Override
    public Integer getMonth() {
        return month;
    }

    @Override
    public Integer getSaleDeferredInvoices() {
        return saleDeferredInvoices;
    }

    @Override
    public Integer getSaleInvoices() {
        return saleInvoices;
    }

    @Override
    public Integer getSaleReceipts() {
        return saleReceipts;
    }

    @Override
    public Integer getSaleBills() {
        return saleBills;
    }

    @Override
    public Integer getSaleReceiptForDeferredInvoices() {
        return saleReceiptForDeferredInvoices;
    }

    @Override
    public Integer getSaleCreditNotes() {
        return saleCreditNotes;
    }

    @Override
    public Integer getSaleOrders() {
        return saleOrders;
    }

    @Override
    public Integer getSaleDdts() {
        return saleDdts;
    }

    @Override
    public Integer getSaleQuotations() {
        return saleQuotations;
    }

    @Override
    public Integer getPurchaseInvoices() {
        return purchaseInvoices;
    }

    @Override
    public Integer getPurchaseOrders() {
        return purchaseOrders;
    }

    @Override
    public Integer getPurchaseDdts() {
        return purchaseDdts;
    }

    @Override
    public Integer getSaleDocumentsDelta() {
        return saleDocumentsDelta;
    }
}
