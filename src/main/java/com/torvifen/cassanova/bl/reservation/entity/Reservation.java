package com.torvifen.cassanova.bl.reservation.entity;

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

    String getIdNoShow();

    Reservation setIdNoShow(String idNoShow);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
