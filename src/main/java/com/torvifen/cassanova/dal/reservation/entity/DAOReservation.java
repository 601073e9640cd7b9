/*
 * Declares a read-only reservation record: twenty string constants naming its properties and one
 * getter per constant. The getters return boxed or object types, so any of them can return null.
 * Extending Parcelable lets a reservation be sent between Android components, and extending
 * DAOSynchronizedEntity adds that interface's sync contract.
 */
package com.torvifen.cassanova.dal.reservation.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

import java.util.Date;

import app.model.ReservationSource;
import app.model.ReservationStatus;

public interface DAOReservation extends Parcelable, DAOSynchronizedEntity {

    /**
     * Each constant spells, in camel case, the property read by the matching getter below; keep
     * the two in step when renaming either one.
     */
    String ID = "id";
    String NAME = "name";
    String EMAIL = "email";
    String PHONE = "phone";
    String IDCUSTOMER = "idCustomer";
    String IDORGANIZATION = "idOrganization";
    String GUESTS = "guests";
    String IDSHIFT = "idShift";
    String STATUS = "status";
    String REFERENCEDATE = "referenceDate";
    String STARTDATETIME = "startDatetime";
    String STARTDATE = "startDate";
    String ENDDATETIME = "endDatetime";
    String ENDDATE = "endDate";
    String SOURCE = "source";
    String NOTE = "note";
    String IDREQUESTEDROOM = "idRequestedRoom";
    String TABLESCOMPOSITIONCONFIRMED = "tablesCompositionConfirmed";
    String WALKIN = "walkIn";
    String IDNOSHOW = "idNoShow";

    String getId();

    String getName();

    String getEmail();

    String getPhone();

    String getIdCustomer();

    String getIdOrganization();

    Integer getGuests();

    String getIdShift();

    ReservationStatus getStatus();

    Date getReferenceDate();

    Date getStartDatetime();

    Date getStartDate();

    Date getEndDatetime();

    Date getEndDate();

    ReservationSource getSource();

    String getNote();

    String getIdRequestedRoom();

    Boolean getTablesCompositionConfirmed();

    Boolean getWalkIn();

    String getIdNoShow();
}
