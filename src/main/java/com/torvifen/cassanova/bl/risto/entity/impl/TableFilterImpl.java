/*
 * Collects optional table search criteria: arrays of ids, room ids, order ids, status ids, seat
 * counts and parent ids, the Boolean fields idOrderNull and idParentNull, live, the clock bounds
 * and a reservation date. Each field is public. All but nextReservationStartTo can also be reached
 * through a getter and a fluent setter that returns this, so a filter can be built in one chained
 * expression.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;


/**
 * Which tables TableService.findTables returns; its fields are copied onto the DAO table filter.
 */
public class TableFilterImpl {

    /**
     * Arrays are kept by reference, not copied, so edits the caller makes after setting an array
     * show in the filter.
     */
    public String[] id;

    public String[] idRoom;

    public String[] idOrder;

    /**
     * This Boolean sits beside the idOrder array. Both can be set at once, and this class does not
     * check how they combine; the same holds for idParentNull and idParent.
     */
    public Boolean idOrderNull;

    public String[] idTableStatus;

    /**
     * A boxed Integer array, so individual entries may be null.
     */
    public Integer[] seatsAvailable;

    public String[] idParent;

    public Boolean idParentNull;

    public Boolean live;

    public Long clock;

    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    /** The latest start of the next reservation shown with each table. */
    public java.util.Date nextReservationStartTo;

    /**
     * The no-argument constructor sets nothing, so every criterion starts null. That includes
     * nextReservationStartTo, which has no getter or setter and is reached only through its public
     * field.
     */
    public TableFilterImpl() {
    }

    public String[] getId() {
        return id;
    }

    public TableFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public String[] getIdRoom() {
        return idRoom;
    }

    public TableFilterImpl setIdRoom(String[] idRoom) {
        this.idRoom = idRoom;
        return this;
    }

    public String[] getIdOrder() {
        return idOrder;
    }

    public TableFilterImpl setIdOrder(String[] idOrder) {
        this.idOrder = idOrder;
        return this;
    }

    public Boolean getIdOrderNull() {
        return idOrderNull;
    }

    public TableFilterImpl setIdOrderNull(Boolean idOrderNull) {
        this.idOrderNull = idOrderNull;
        return this;
    }

    public String[] getIdTableStatus() {
        return idTableStatus;
    }

    public TableFilterImpl setIdTableStatus(String[] idTableStatus) {
        this.idTableStatus = idTableStatus;
        return this;
    }

    public Integer[] getSeatsAvailable() {
        return seatsAvailable;
    }

    public TableFilterImpl setSeatsAvailable(Integer[] seatsAvailable) {
        this.seatsAvailable = seatsAvailable;
        return this;
    }

    public String[] getIdParent() {
        return idParent;
    }

    public TableFilterImpl setIdParent(String[] idParent) {
        this.idParent = idParent;
        return this;
    }

    public Boolean getIdParentNull() {
        return idParentNull;
    }

    public TableFilterImpl setIdParentNull(Boolean idParentNull) {
        this.idParentNull = idParentNull;
        return this;
    }

    public Boolean getLive() {
        return live;
    }

    public TableFilterImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    public Long getClock() {
        return clock;
    }

    public TableFilterImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public Long getClockFrom() {
        return clockFrom;
    }

    public TableFilterImpl setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
        return this;
    }

    public Long getClockTo() {
        return clockTo;
    }

    public TableFilterImpl setClockTo(Long clockTo) {
        this.clockTo = clockTo;
        return this;
    }

    public Long getValraTec() {
        return valraTec;
    }

    public TableFilterImpl setValraTec(Long valraTec) {
        this.valraTec = valraTec;
        return this;
    }
}
