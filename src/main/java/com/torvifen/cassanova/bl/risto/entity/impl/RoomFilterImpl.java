/*
 * Carries optional room search criteria as public fields, each with a matching getter and a fluent
 * setter that returns this, so a query can be built in one chained expression. Both access paths
 * read and write the same fields.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;


/**
 * Which rooms a search returns, as RoomService copies it onto the DAO bounds: ids, cover charge ids, the
 * clock bounds and live. A null value does not restrict.
 */
public class RoomFilterImpl {

    /**
     * Arrays are stored by reference, not copied, so later changes the caller makes to an array
     * show through the filter.
     */
    public String[] id;

    public String[] idCoverCharge;

    /**
     * The clock fields are boxed Longs, like live is a boxed Boolean, so each one can be left null
     * independently of the others.
     */
    public Long clock;

    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    public Boolean live;

    public String[] getId() {
        return id;
    }

    public RoomFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public String[] getIdCoverCharge() {
        return idCoverCharge;
    }

    public RoomFilterImpl setIdCoverCharge(String[] idCoverCharge) {
        this.idCoverCharge = idCoverCharge;
        return this;
    }

    public Long getClock() {
        return clock;
    }

    public RoomFilterImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public Long getClockFrom() {
        return clockFrom;
    }

    public RoomFilterImpl setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
        return this;
    }

    public Long getClockTo() {
        return clockTo;
    }

    public RoomFilterImpl setClockTo(Long clockTo) {
        this.clockTo = clockTo;
        return this;
    }

    public Long getValraTec() {
        return valraTec;
    }

    public RoomFilterImpl setValraTec(Long valraTec) {
        this.valraTec = valraTec;
        return this;
    }

    public Boolean getLive() {
        return live;
    }

    public RoomFilterImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }
}
