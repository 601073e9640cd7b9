/*
 * Collects criteria for an order search: arrays of ids, table ids, cover table ids, cover charge
 * ids, order lock ids, codes and statuses, a clock value with from and to bounds, valraTec, and
 * two flags. Each setter stores its argument as is and returns this, so calls can be chained.
 * Arrays are kept by reference, so editing one after passing it changes the filter. The fields are
 * public as well, and nothing is validated.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import com.torvifen.cassanova.bl.risto.entity.OrderFilter;

/**
 * Which table orders a search returns, as TableService copies it onto the order DAO criteria. A null value
 * does not restrict.
 */
public class OrderFilterImpl implements OrderFilter {

    public String[] id;

    public String[] idTable;

    public String[] idCoverTable;

    public String[] idCoverCharge;

    /**
     * clock, clockFrom and clockTo are independent values; no check ties them, so clockFrom 10
     * with clockTo 5 is stored as given.
     */
    public Long clock;

    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    /**
     * The two flags are boxed Booleans, giving three states: null, true and false.
     */
    public Boolean live;

    public String[] idOrderLock;

    public Boolean orderWithoutTable;

    public String[] code;

    public String[] status;

    @Override
    public String[] getId() {
        return id;
    }

    /**
     * Keeps the caller's array itself; an empty array is stored as empty, distinct from null.
     */
    @Override
    public OrderFilter setId(String[] id) {
        this.id = id;
        return this;
    }

    @Override
    public String[] getIdTable() {
        return idTable;
    }

    @Override
    public OrderFilter setIdTable(String[] idTable) {
        this.idTable = idTable;
        return this;
    }

    @Override
    public String[] getIdCoverTable() {
        return idCoverTable;
    }

    @Override
    public OrderFilter setIdCoverTable(String[] idCoverTable) {
        this.idCoverTable = idCoverTable;
        return this;
    }

    @Override
    public String[] getIdCoverCharge() {
        return idCoverCharge;
    }

    @Override
    public OrderFilter setIdCoverCharge(String[] idCoverCharge) {
        this.idCoverCharge = idCoverCharge;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public OrderFilter setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Long getClockFrom() {
        return clockFrom;
    }

    @Override
    public OrderFilter setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
        return this;
    }

    @Override
    public Long getClockTo() {
        return clockTo;
    }

    @Override
    public OrderFilter setClockTo(Long clockTo) {
        this.clockTo = clockTo;
        return this;
    }

    @Override
    public Long getValraTec() {
        return valraTec;
    }

    @Override
    public OrderFilter setValraTec(Long valraTec) {
        this.valraTec = valraTec;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public OrderFilter setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public String[] getIdOrderLock() {
        return idOrderLock;
    }

    @Override
    public OrderFilter setIdOrderLock(String[] idOrderLock) {
        this.idOrderLock = idOrderLock;
        return this;
    }

    @Override
    public Boolean getOrderWithoutTable() {
        return orderWithoutTable;
    }

    @Override
    public OrderFilter setOrderWithoutTable(Boolean orderWithoutTable) {
        this.orderWithoutTable = orderWithoutTable;
        return this;
    }

    @Override
    public String[] getCode() {
        return code;
    }

    @Override
    public OrderFilter setCode(String[] code) {
        this.code = code;
        return this;
    }

    @Override
    public String[] getStatus() {
        return status;
    }

    @Override
    public OrderFilter setStatus(String[] status) {
        this.status = status;
        return this;
    }
}
