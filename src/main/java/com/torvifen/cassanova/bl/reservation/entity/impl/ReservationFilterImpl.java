/*
 * Stores reservation query criteria in public fields that the getters and setters read and write
 * directly. The fields can be assigned without the setters, and the getters see the same value
 * either way. Setters return the interface type, so a chain stays on ReservationFilter. Nothing is
 * checked: a startFrom after startTo, or an empty array, is kept as given.
 */
package com.torvifen.cassanova.bl.reservation.entity.impl;

import java.util.Date;
import com.torvifen.cassanova.bl.reservation.entity.ReservationFilter;

/**
 * Which reservations a search or an update touches, as DaoMappers.toReservationFilterImpl copies it onto the
 * reservation DAO criteria. A null value does not restrict.
 */
public class ReservationFilterImpl implements ReservationFilter {

    /**
     * Each array is held by reference: replacing ids[0] in the caller's array after setId(ids)
     * changes the filter too.
     */
    public String[] id;

    public String[] name;

    public String[] idCustomer;

    public String[] contact;

    public String[] status;

    /**
     * Dates are stored by reference as well; a Date is mutable, so calling setTime on the passed
     * object after setStartFrom moves the bound.
     */
    public Date startFrom;

    public Date startTo;

    public Date endTo;

    public Date referenceDateFrom;

    /**
     * Boxed Long rather than long, so an unset value stays null and is distinct from 0.
     */
    public Long clock;

    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    /**
     * Tri-state: null, TRUE or FALSE. A fresh ReservationFilterImpl holds null here, as no field
     * has an initializer.
     */
    public Boolean live;

    @Override
    public String[] getId() {
        return id;
    }

    /**
     * Returns ReservationFilter, not ReservationFilterImpl, so after a chained setter the public
     * fields are reachable only through a cast.
     */
    @Override
    public ReservationFilter setId(String[] id) {
        this.id = id;
        return this;
    }

    @Override
    public String[] getName() {
        return name;
    }

    @Override
    public ReservationFilter setName(String[] name) {
        this.name = name;
        return this;
    }

    @Override
    public String[] getIdCustomer() {
        return idCustomer;
    }

    @Override
    public ReservationFilter setIdCustomer(String[] idCustomer) {
        this.idCustomer = idCustomer;
        return this;
    }

    @Override
    public String[] getContact() {
        return contact;
    }

    @Override
    public ReservationFilter setContact(String[] contact) {
        this.contact = contact;
        return this;
    }

    @Override
    public String[] getStatus() {
        return status;
    }

    @Override
    public ReservationFilter setStatus(String[] status) {
        this.status = status;
        return this;
    }

    @Override
    public Date getStartFrom() {
        return startFrom;
    }

    @Override
    public ReservationFilter setStartFrom(Date startFrom) {
        this.startFrom = startFrom;
        return this;
    }

    @Override
    public Date getStartTo() {
        return startTo;
    }

    @Override
    public ReservationFilter setStartTo(Date startTo) {
        this.startTo = startTo;
        return this;
    }

    @Override
    public Date getEndTo() {
        return endTo;
    }

    @Override
    public ReservationFilter setEndTo(Date endTo) {
        this.endTo = endTo;
        return this;
    }

    @Override
    public Date getReferenceDateFrom() {
        return referenceDateFrom;
    }

    @Override
    public ReservationFilter setReferenceDateFrom(Date referenceDateFrom) {
        this.referenceDateFrom = referenceDateFrom;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public ReservationFilter setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Long getClockFrom() {
        return clockFrom;
    }

    @Override
    public ReservationFilter setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
        return this;
    }

    @Override
    public Long getClockTo() {
        return clockTo;
    }

    @Override
    public ReservationFilter setClockTo(Long clockTo) {
        this.clockTo = clockTo;
        return this;
    }

    @Override
    public Long getValraTec() {
        return valraTec;
    }

    @Override
    public ReservationFilter setValraTec(Long valraTec) {
        this.valraTec = valraTec;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public ReservationFilter setLive(Boolean live) {
        this.live = live;
        return this;
    }
}
