/*
 * Declares the criteria object for reservation queries: arrays for id, name, customer, contact and
 * status, date bounds on start, end and reference date, sync clock values and a live flag. Each
 * setter returns the filter, so criteria chain in one expression, e.g. new
 * ReservationFilterImpl().setIdCustomer(ids).setLive(true).
 */
package com.torvifen.cassanova.bl.reservation.entity;

import java.util.Date;

/**
 * Which reservations a search or an update touches, as DaoMappers.toReservationFilterImpl copies it onto the
 * reservation DAO criteria. A null value does not restrict.
 */
public interface ReservationFilter {

    String[] getId();

    ReservationFilter setId(String[] id);

    String[] getName();

    ReservationFilter setName(String[] name);

    String[] getIdCustomer();

    ReservationFilter setIdCustomer(String[] idCustomer);

    String[] getContact();

    ReservationFilter setContact(String[] contact);

    /**
     * Status is held as strings, not ReservationStatus values, so an enum value is turned into its
     * name first: ReservationStatus.COMPLETED.name() gives "COMPLETED".
     */
    String[] getStatus();

    ReservationFilter setStatus(String[] status);

    Date getStartFrom();

    ReservationFilter setStartFrom(Date startFrom);

    Date getStartTo();

    ReservationFilter setStartTo(Date startTo);

    Date getEndTo();

    ReservationFilter setEndTo(Date endTo);

    Date getReferenceDateFrom();

    ReservationFilter setReferenceDateFrom(Date referenceDateFrom);

    Long getClock();

    ReservationFilter setClock(Long clock);

    Long getClockFrom();

    ReservationFilter setClockFrom(Long clockFrom);

    Long getClockTo();

    ReservationFilter setClockTo(Long clockTo);

    Long getValraTec();

    ReservationFilter setValraTec(Long valraTec);

    Boolean getLive();

    ReservationFilter setLive(Boolean live);
}
