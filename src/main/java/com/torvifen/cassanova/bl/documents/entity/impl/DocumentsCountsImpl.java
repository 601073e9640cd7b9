/*
 * Mutable row of one month's document counters, plus sync fields and a sales point id. It can be
 * built empty and filled through fluent setters, or built in one step through the all-fields
 * constructor. Every field is public, and the getters return the stored values unchanged.
 */
package com.torvifen.cassanova.bl.documents.entity.impl;

import com.torvifen.cassanova.bl.documents.entity.DocumentsCounts;
import java.util.Date;

/**
 * Setters return this, so a mapper can fill an entity in one chain.
 */
public class DocumentsCountsImpl implements DocumentsCounts {

    /**
     * All fields are public, so mappers can fill them directly without the setters.
     */
    public String id;
    public Integer year;
    public Integer month;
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
     * The one counter with an interface setter; setSaleDocumentsDelta below overrides it with a
     * covariant return type.
     */
    public Integer saleDocumentsDelta;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;
    /**
     * Has no getter here or in DocumentsCounts, so code reads it only through this public field.
     */
    public Long idSalesPoint;

    /**
     * Leaves every counter null rather than zero, so a caller adding to a count must handle null
     * first.
     */
    public DocumentsCountsImpl() {
    }

    /** Every field, as DocumentsCountsManager creates a month's row. */
    public DocumentsCountsImpl(Integer year, Integer month, Integer saleDeferredInvoices, Integer saleInvoices, Integer saleReceipts, Integer saleBills, Integer saleReceiptForDeferredInvoices, Integer saleCreditNotes, Integer saleOrders, Integer saleDdts, Integer saleQuotations, Integer purchaseInvoices, Integer purchaseOrders, Integer purchaseDdts, Integer saleDocumentsDelta,
                               Long clock, Date lastUpdate, Boolean live, Long idSalesPoint, String id) {
        // The fifteen Integer parameters in a row are matched only by position, so swapping two
        // counters still compiles. For example, passing saleInvoices where saleReceipts belongs
        // silently stores each value in the other's field. The id comes last, although it is the
        // first field.
        this.year = year;
        this.month = month;
        this.saleDeferredInvoices = saleDeferredInvoices;
        this.saleInvoices = saleInvoices;
        this.saleReceipts = saleReceipts;
        this.saleBills = saleBills;
        this.saleReceiptForDeferredInvoices = saleReceiptForDeferredInvoices;
        this.saleCreditNotes = saleCreditNotes;
        this.saleOrders = saleOrders;
        this.saleDdts = saleDdts;
        this.saleQuotations = saleQuotations;
        this.purchaseInvoices = purchaseInvoices;
        this.purchaseOrders = purchaseOrders;
        this.purchaseDdts = purchaseDdts;
        this.saleDocumentsDelta = saleDocumentsDelta;
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
        // idSalesPoint is set only here; no setter exists for it.
        this.idSalesPoint = idSalesPoint;
        this.id = id;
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

    /**
     * May be null or negative; the class does not check sign or range.
     */
    @Override
    public Integer getSaleDocumentsDelta() {
        return saleDocumentsDelta;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    /**
     * Except for setSaleDocumentsDelta, the setters from here down are not part of
     * DocumentsCounts. They return this class so a chain can keep going.
     */
    public DocumentsCountsImpl setId(String id) {
        this.id = id;
        return this;
    }

    public DocumentsCountsImpl setYear(Integer year) {
        this.year = year;
        return this;
    }

    public DocumentsCountsImpl setMonth(Integer month) {
        this.month = month;
        return this;
    }

    public DocumentsCountsImpl setSaleDeferredInvoices(Integer saleDeferredInvoices) {
        this.saleDeferredInvoices = saleDeferredInvoices;
        return this;
    }

    public DocumentsCountsImpl setSaleInvoices(Integer saleInvoices) {
        this.saleInvoices = saleInvoices;
        return this;
    }

    public DocumentsCountsImpl setSaleReceipts(Integer saleReceipts) {
        this.saleReceipts = saleReceipts;
        return this;
    }

    public DocumentsCountsImpl setSaleBills(Integer saleBills) {
        this.saleBills = saleBills;
        return this;
    }

    public DocumentsCountsImpl setSaleReceiptForDeferredInvoices(Integer saleReceiptForDeferredInvoices) {
        this.saleReceiptForDeferredInvoices = saleReceiptForDeferredInvoices;
        return this;
    }

    public DocumentsCountsImpl setSaleCreditNotes(Integer saleCreditNotes) {
        this.saleCreditNotes = saleCreditNotes;
        return this;
    }

    public DocumentsCountsImpl setSaleOrders(Integer saleOrders) {
        this.saleOrders = saleOrders;
        return this;
    }

    public DocumentsCountsImpl setSaleDdts(Integer saleDdts) {
        this.saleDdts = saleDdts;
        return this;
    }

    public DocumentsCountsImpl setSaleQuotations(Integer saleQuotations) {
        this.saleQuotations = saleQuotations;
        return this;
    }

    public DocumentsCountsImpl setPurchaseInvoices(Integer purchaseInvoices) {
        this.purchaseInvoices = purchaseInvoices;
        return this;
    }

    public DocumentsCountsImpl setPurchaseOrders(Integer purchaseOrders) {
        this.purchaseOrders = purchaseOrders;
        return this;
    }

    public DocumentsCountsImpl setPurchaseDdts(Integer purchaseDdts) {
        this.purchaseDdts = purchaseDdts;
        return this;
    }

    /**
     * Overrides the interface setter; returning DocumentsCountsImpl keeps chained calls on the
     * concrete type.
     */
    public DocumentsCountsImpl setSaleDocumentsDelta(Integer saleDocumentsDelta) {
        this.saleDocumentsDelta = saleDocumentsDelta;
        return this;
    }

    public DocumentsCountsImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    /**
     * Keeps the caller's Date instance, the same one getLastUpdate hands back.
     */
    public DocumentsCountsImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    public DocumentsCountsImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }
}
