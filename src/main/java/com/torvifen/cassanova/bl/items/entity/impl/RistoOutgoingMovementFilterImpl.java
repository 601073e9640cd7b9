/*
 * Collects optional criteria for searching outgoing stock movements, exposed both as public fields
 * and as setters that store the value and return this, so a caller can build a filter in one
 * chained expression. Nothing here checks or combines values. An unset field stays null, and array
 * arguments are kept by reference, so editing the caller's array afterwards changes the filter
 * too.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import java.util.Date;

/**
 * Which table-order stock movements a search returns, in the order RistoOutgoingMovementMapper copies it onto the
 * reader's criteria: ids, stock statuses, orders, live, the clock bounds (>, >, <=, =) and the datetime range.
 */
public class RistoOutgoingMovementFilterImpl {

    public String[] ids;

    public String[] stockStatusIds;

    public String[] orderIds;

    /**
     * Typed Boolean rather than a number, so it holds a yes, no or unset choice, unlike the
     * BigDecimal quantity kept on the movement entity.
     */
    public Boolean quantity;

    /**
     * These are Long bounds, while the datetime pair further down holds Date values; the two pairs
     * are separate fields and nothing keeps them consistent.
     */
    public Long from;

    public Long to;

    public Long dateFrom;

    public Long dateTo;

    public Date datetimeFrom;

    public Date datetimeTo;

    public String[] getIds() {
        return ids;
    }

    /**
     * Each setter returns the concrete filter type, so a chain keeps access to every setter of
     * this class.
     */
    public RistoOutgoingMovementFilterImpl setIds(String[] ids) {
        this.ids = ids;
        return this;
    }

    public String[] getStockStatusIds() {
        return stockStatusIds;
    }

    public RistoOutgoingMovementFilterImpl setStockStatusIds(String[] stockStatusIds) {
        this.stockStatusIds = stockStatusIds;
        return this;
    }

    public String[] getOrderIds() {
        return orderIds;
    }

    public RistoOutgoingMovementFilterImpl setOrderIds(String[] orderIds) {
        this.orderIds = orderIds;
        return this;
    }

    public Boolean getQuantity() {
        return quantity;
    }

    public RistoOutgoingMovementFilterImpl setQuantity(Boolean quantity) {
        this.quantity = quantity;
        return this;
    }

    public Long getFrom() {
        return from;
    }

    public RistoOutgoingMovementFilterImpl setFrom(Long from) {
        this.from = from;
        return this;
    }

    public Long getTo() {
        return to;
    }

    public RistoOutgoingMovementFilterImpl setTo(Long to) {
        this.to = to;
        return this;
    }

    public Long getDateFrom() {
        return dateFrom;
    }

    public RistoOutgoingMovementFilterImpl setDateFrom(Long dateFrom) {
        this.dateFrom = dateFrom;
        return this;
    }

    public Long getDateTo() {
        return dateTo;
    }

    public RistoOutgoingMovementFilterImpl setDateTo(Long dateTo) {
        this.dateTo = dateTo;
        return this;
    }

    public Date getDatetimeFrom() {
        return datetimeFrom;
    }

    public RistoOutgoingMovementFilterImpl setDatetimeFrom(Date datetimeFrom) {
        this.datetimeFrom = datetimeFrom;
        return this;
    }

    public Date getDatetimeTo() {
        return datetimeTo;
    }

    public RistoOutgoingMovementFilterImpl setDatetimeTo(Date datetimeTo) {
        this.datetimeTo = datetimeTo;
        return this;
    }
}
