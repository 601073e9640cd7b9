/*
 * Holds twelve optional criteria for stock movements as public fields, with getters and chaining
 * setters that return this. Setters store values as given, so the arrays and the Date are shared
 * with the caller, and nothing checks that a range is ordered.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Which stock movements a search returns, in the slots StockMovementQuery copies onto the DAO's search
 * filter. A null value does not restrict.
 */
public class StockMovementFilterImpl {

    /**
     * The array criteria here use singular names (id, name), unlike the other filters' ids and
     * names; an empty array is kept as it is.
     */
    public String[] id;

    public String[] name;

    public String[] tags;

    public String[] roles;

    public Boolean active;

    /**
     * from/until and low/high are two independent Long pairs.
     */
    public Long from;

    public Long until;

    public Long low;

    public Long high;

    /**
     * A Date rather than the Long that since holds in the other filters, so callers pass a
     * java.util.Date here.
     */
    public Date since;

    /**
     * Typed Object, so the compiler accepts any value and checks nothing about its type.
     */
    public Object value;

    /** Movements whose pending quantity differs from this value (the DAO filter's extra slot). */
    public BigDecimal quantityDeltaSyncPending;

    public String[] getId() {
        return id;
    }

    /**
     * Stores the caller's array reference; passing null clears this criterion.
     */
    public StockMovementFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public String[] getName() {
        return name;
    }

    public StockMovementFilterImpl setName(String[] name) {
        this.name = name;
        return this;
    }

    public String[] getTags() {
        return tags;
    }

    public StockMovementFilterImpl setTags(String[] tags) {
        this.tags = tags;
        return this;
    }

    public String[] getRoles() {
        return roles;
    }

    public StockMovementFilterImpl setRoles(String[] roles) {
        this.roles = roles;
        return this;
    }

    public Boolean getActive() {
        return active;
    }

    public StockMovementFilterImpl setActive(Boolean active) {
        this.active = active;
        return this;
    }

    public Long getFrom() {
        return from;
    }

    public StockMovementFilterImpl setFrom(Long from) {
        this.from = from;
        return this;
    }

    public Long getUntil() {
        return until;
    }

    public StockMovementFilterImpl setUntil(Long until) {
        this.until = until;
        return this;
    }

    public Long getLow() {
        return low;
    }

    public StockMovementFilterImpl setLow(Long low) {
        this.low = low;
        return this;
    }

    public Long getHigh() {
        return high;
    }

    public StockMovementFilterImpl setHigh(Long high) {
        this.high = high;
        return this;
    }

    public Date getSince() {
        return since;
    }

    public StockMovementFilterImpl setSince(Date since) {
        this.since = since;
        return this;
    }

    public Object getValue() {
        return value;
    }

    public StockMovementFilterImpl setValue(Object value) {
        this.value = value;
        return this;
    }

    public BigDecimal getQuantityDeltaSyncPending() {
        return quantityDeltaSyncPending;
    }

    public StockMovementFilterImpl setQuantityDeltaSyncPending(BigDecimal quantityDeltaSyncPending) {
        this.quantityDeltaSyncPending = quantityDeltaSyncPending;
        return this;
    }
}
