/*
 * Carries search criteria for order rows as plain public fields with fluent setters. Each setter
 * stores its argument and returns this same object, so a caller can chain setId(ids).setLive(true)
 * and keep the concrete OrderItemFilterImpl type. Nothing here validates, copies or combines the
 * values.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

/**
 * Which order items OrderItemLoader.findOrderItems returns. A null value does not restrict.
 */
public class OrderItemFilterImpl {

    /**
     * Arrays are kept by reference. The getter hands back the same array the caller set, so later
     * edits to that array change the filter.
     */
    public String[] id;

    public String[] idOrder;

    public String[] idSku;

    public String[] idMenuOrderItem;

    public Long clock;

    /**
     * clockFrom and clockTo are stored apart from clock, and nothing here checks that clockFrom is
     * at or below clockTo.
     */
    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    /**
     * Boolean, so it has three states: null, true and false.
     */
    public Boolean live;

    public OrderItemFilterImpl() {
    }

    public String[] getId() {
        return id;
    }

    public OrderItemFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public String[] getIdOrder() {
        return idOrder;
    }

    public OrderItemFilterImpl setIdOrder(String[] idOrder) {
        this.idOrder = idOrder;
        return this;
    }

    public String[] getIdSku() {
        return idSku;
    }

    public OrderItemFilterImpl setIdSku(String[] idSku) {
        this.idSku = idSku;
        return this;
    }

    public String[] getIdMenuOrderItem() {
        return idMenuOrderItem;
    }

    public OrderItemFilterImpl setIdMenuOrderItem(String[] idMenuOrderItem) {
        this.idMenuOrderItem = idMenuOrderItem;
        return this;
    }

    public Long getClock() {
        return clock;
    }

    public OrderItemFilterImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public Long getClockFrom() {
        return clockFrom;
    }

    public OrderItemFilterImpl setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
        return this;
    }

    public Long getClockTo() {
        return clockTo;
    }

    public OrderItemFilterImpl setClockTo(Long clockTo) {
        this.clockTo = clockTo;
        return this;
    }

    public Long getValraTec() {
        return valraTec;
    }

    public OrderItemFilterImpl setValraTec(Long valraTec) {
        this.valraTec = valraTec;
        return this;
    }

    public Boolean getLive() {
        return live;
    }

    public OrderItemFilterImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }
}
