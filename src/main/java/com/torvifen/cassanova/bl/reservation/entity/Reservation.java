/*
 * Declares the reservation record the app syncs and passes between Android components: contact
 * fields, guest count, ids of linked rows, five dates, flags, status and source, plus the loaded
 * tables, answers, customer, organization and no-show. Each setter returns the reservation so
 * calls chain, except setId, which returns BaseEntity. The plain id fields and the loaded objects
 * are held apart: ReservationImpl stores them in separate fields, so setting a customer leaves
 * idCustomer as it was, and the reverse.
 */
package com.torvifen.cassanova.bl.reservation.entity;

import com.torvifen.cassanova.bl.reservation.entity.NoShowReservation;
import com.torvifen.cassanova.bl.organization.entity.Organization;

import com.torvifen.cassanova.bl.customer.entity.Customer;

import com.torvifen.cassanova.bl.reservation.entity.ReservationAnswer;

import com.torvifen.cassanova.bl.reservation.entity.ReservationTable;

import java.util.List;

import com.torvifen.cassanova.bl.reservation.entity.enumeration.ReservationSource;
import com.torvifen.cassanova.bl.reservation.entity.enumeration.ReservationStatus;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Reservation as the backend syncs it; its fields mirror the stored row (DAOReservationImpl).
 */
public interface Reservation extends Parcelable, SynchronizedEntity {

    String getName();

    Reservation setName(String name);

    String getEmail();

    Reservation setEmail(String email);

    String getPhone();

    Reservation setPhone(String phone);

    String getIdCustomer();

    Reservation setIdCustomer(String idCustomer);

    String getIdOrganization();

    Reservation setIdOrganization(String idOrganization);

    /**
     * Boxed Integer: an unset guest count reads as null, so unboxing it into an int without a
     * check throws NullPointerException.
     */
    Integer getGuests();

    Reservation setGuests(Integer guests);

    String getIdShift();

    Reservation setIdShift(String idShift);

    Date getReferenceDate();

    Reservation setReferenceDate(Date referenceDate);

    Date getStartDatetime();

    Reservation setStartDatetime(Date startDatetime);

    Date getStartDate();

    Reservation setStartDate(Date startDate);

    Date getEndDatetime();

    Reservation setEndDatetime(Date endDatetime);

    Date getEndDate();

    Reservation setEndDate(Date endDate);

    String getNote();

    Reservation setNote(String note);

    String getIdRequestedRoom();

    Reservation setIdRequestedRoom(String idRequestedRoom);

    Boolean getTablesCompositionConfirmed();

    Reservation setTablesCompositionConfirmed(Boolean tablesCompositionConfirmed);

    Boolean getWalkIn();

    Reservation setWalkIn(Boolean walkIn);

    /**
     * idNoShow is the stored key; getNoShow returns the loaded reference, which ReservationImpl
     * keeps in a different field.
     */
    String getIdNoShow();

    Reservation setIdNoShow(String idNoShow);

    @Override
    String getId();

    /**
     * Returns BaseEntity rather than Reservation, so in a chain such as setId(x).setName(y) the
     * call to setName does not compile without a cast; call setId last or on its own.
     */
    @Override
    BaseEntity setId(String id);

    ReservationStatus getStatus();

    Reservation setStatus(ReservationStatus status);

    ReservationSource getSource();

    Reservation setSource(ReservationSource source);

    List<ReservationTable> getReservationTables();

    Reservation setReservationTables(List<ReservationTable> reservationTables);

    List<ReservationAnswer> getReservationAnswers();

    Reservation setReservationAnswers(List<ReservationAnswer> reservationAnswers);

    Customer getCustomer();

    Reservation setCustomer(Customer customer);

    Organization getOrganization();

    Reservation setOrganization(Organization organization);

    NoShowReservation getNoShow();

    Reservation setNoShow(NoShowReservation noShow);
}
