/*
 * Holds search criteria for option values on order rows in public fields, which are also reached
 * through the OrderItemOptionValueFilter interface methods. Each setter assigns its field and
 * returns this typed as the interface, so a chain such as setIdOrderItem(ids).setLive(true) offers
 * only interface methods after the first call. No constructor is declared, so every field starts
 * as null.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import com.torvifen.cassanova.bl.risto.entity.OrderItemOptionValueFilter;

/**
 * Which option values of order rows a search returns, as OrderItemLoader copies it onto the DAO criteria. A
 * null value does not restrict.
 */
public class OrderItemOptionValueFilterImpl implements OrderItemOptionValueFilter {

    public String[] id;

    /**
     * Array fields are stored and returned by reference, not copied, so editing the array after
     * setIdOrderItem also changes the filter.
     */
    public String[] idOrderItem;

    public String[] idOptionValue;

    public Long clock;

    /**
     * clockFrom and clockTo are independent of clock; nothing here checks that the range is
     * ordered or that clock and the range are not both set.
     */
    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    public Boolean live;

    @Override
    public String[] getId() {
        return id;
    }

    @Override
    public OrderItemOptionValueFilter setId(String[] id) {
        this.id = id;
        return this;
    }

    @Override
    public String[] getIdOrderItem() {
        return idOrderItem;
    }

    @Override
    public OrderItemOptionValueFilter setIdOrderItem(String[] idOrderItem) {
        this.idOrderItem = idOrderItem;
        return this;
    }

    @Override
    public String[] getIdOptionValue() {
        return idOptionValue;
    }

    @Override
    public OrderItemOptionValueFilter setIdOptionValue(String[] idOptionValue) {
        this.idOptionValue = idOptionValue;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public OrderItemOptionValueFilter setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Long getClockFrom() {
        return clockFrom;
    }

    @Override
    public OrderItemOptionValueFilter setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
        return this;
    }

    @Override
    public Long getClockTo() {
        return clockTo;
    }

    @Override
    public OrderItemOptionValueFilter setClockTo(Long clockTo) {
        this.clockTo = clockTo;
        return this;
    }

    @Override
    public Long getValraTec() {
        return valraTec;
    }

    @Override
    public OrderItemOptionValueFilter setValraTec(Long valraTec) {
        this.valraTec = valraTec;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public OrderItemOptionValueFilter setLive(Boolean live) {
        this.live = live;
        return this;
    }
}
