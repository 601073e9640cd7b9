/*
 * Stores a full reservation in public fields, exposes them through final getters, and parcels them
 * for transfer between Android components. The reservation covers contact details, owning customer
 * and organization, guest count, shift, status, five dates, source, note, requested room and two
 * flags. Sync state lives in DAOSynchronizedEntityImpl: writeToParcel lets the superclass write
 * first and then appends the twenty reservation fields. CREATOR hands the parcel to the superclass
 * constructor before reading the same twenty fields in the same order. The order of both lists is
 * the wire format, so a field added, removed or moved must change both in step.
 */
package com.torvifen.cassanova.dal.reservation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.dal.reservation.entity.DAOReservation;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.util.Date;

import app.model.ReservationSource;
import app.model.ReservationStatus;

public class DAOReservationImpl extends DAOSynchronizedEntityImpl implements DAOReservation {

    /**
     * Fields are public and assigned directly by CREATOR and by callers; nothing here validates
     * them, so any may be null.
     */
    public String id;
    public String name;
    public String email;
    public String phone;
    public String idCustomer;
    public String idOrganization;
    public Integer guests;
    public String idShift;
    public ReservationStatus status;
    public Date referenceDate;
    public Date startDatetime;
    public Date startDate;
    public Date endDatetime;
    public Date endDate;
    public ReservationSource source;
    public String note;
    public String idRequestedRoom;
    public Boolean tablesCompositionConfirmed;
    public Boolean walkIn;
    public String idNoShow;

    /**
     * Calls the superclass's no-argument constructor implicitly and leaves every reservation field
     * null.
     */
    public DAOReservationImpl() {}

    /**
     * Only the superclass consumes the parcel here; the reservation fields stay null until CREATOR
     * reads them, so this constructor alone does not yield a complete object.
     */
    public DAOReservationImpl(Parcel parcel) {
        super(parcel);
    }

    /**
     * Passes the sync id, date and flag to the superclass; the reservation fields stay null for
     * the caller to fill in.
     */
    public DAOReservationImpl(Long syncId, Date syncDate, Boolean syncFlag) {
        super(syncId, syncDate, syncFlag);
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getEmail() {
        return email;
    }

    @Override
    public final String getPhone() {
        return phone;
    }

    @Override
    public final String getIdCustomer() {
        return idCustomer;
    }

    @Override
    public final String getIdOrganization() {
        return idOrganization;
    }

    @Override
    public final Integer getGuests() {
        return guests;
    }

    @Override
    public final String getIdShift() {
        return idShift;
    }

    @Override
    public final ReservationStatus getStatus() {
        return status;
    }

    @Override
    public final Date getReferenceDate() {
        return referenceDate;
    }

    @Override
    public final Date getStartDatetime() {
        return startDatetime;
    }

    @Override
    public final Date getStartDate() {
        return startDate;
    }

    @Override
    public final Date getEndDatetime() {
        return endDatetime;
    }

    @Override
    public final Date getEndDate() {
        return endDate;
    }

    @Override
    public final ReservationSource getSource() {
        return source;
    }

    @Override
    public final String getNote() {
        return note;
    }

    @Override
    public final String getIdRequestedRoom() {
        return idRequestedRoom;
    }

    @Override
    public final Boolean getTablesCompositionConfirmed() {
        return tablesCompositionConfirmed;
    }

    @Override
    public final Boolean getWalkIn() {
        return walkIn;
    }

    @Override
    public final String getIdNoShow() {
        return idNoShow;
    }

    /**
     * Zero, since no file descriptors are among the written values.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Must stay first: CREATOR passes the parcel to the superclass constructor before reading
        // any reservation field, so the superclass block leads the stream.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.email);
        dest.writeValue(this.phone);
        dest.writeValue(this.idCustomer);
        dest.writeValue(this.idOrganization);
        dest.writeValue(this.guests);
        dest.writeValue(this.idShift);
        dest.writeValue(this.status);
        // Date has no dedicated Parcel type, so writeValue stores it through Java serialization; a
        // null date is still written as a tagged null.
        dest.writeValue(this.referenceDate);
        dest.writeValue(this.startDatetime);
        dest.writeValue(this.startDate);
        dest.writeValue(this.endDatetime);
        dest.writeValue(this.endDate);
        dest.writeValue(this.source);
        dest.writeValue(this.note);
        dest.writeValue(this.idRequestedRoom);
        dest.writeValue(this.tablesCompositionConfirmed);
        dest.writeValue(this.walkIn);
        dest.writeValue(this.idNoShow);
    }

    /**
     * The Creator is typed on the interface, so unparceling yields a DAOReservation whose concrete
     * class is this one.
     */
    public static final Parcelable.Creator<DAOReservation> CREATOR = new Parcelable.Creator<DAOReservation>() {

        public DAOReservation createFromParcel(Parcel source) {
            DAOReservationImpl result = new DAOReservationImpl(source);
            // From here each read mirrors one write in writeToParcel, field by field. With twenty
            // values, a single slip misaligns every later field, surfacing as a ClassCastException
            // or as a wrong value of the same type, for example name landing in email.
            result.id = (String) source.readValue(String.class.getClassLoader());
            result.name = (String) source.readValue(String.class.getClassLoader());
            result.email = (String) source.readValue(String.class.getClassLoader());
            result.phone = (String) source.readValue(String.class.getClassLoader());
            result.idCustomer = (String) source.readValue(String.class.getClassLoader());
            result.idOrganization = (String) source.readValue(String.class.getClassLoader());
            result.guests = (Integer) source.readValue(Integer.class.getClassLoader());
            result.idShift = (String) source.readValue(String.class.getClassLoader());
            result.status = (ReservationStatus) source.readValue(ReservationStatus.class.getClassLoader());
            result.referenceDate = (Date) source.readValue(Date.class.getClassLoader());
            result.startDatetime = (Date) source.readValue(Date.class.getClassLoader());
            result.startDate = (Date) source.readValue(Date.class.getClassLoader());
            result.endDatetime = (Date) source.readValue(Date.class.getClassLoader());
            result.endDate = (Date) source.readValue(Date.class.getClassLoader());
            result.source = (ReservationSource) source.readValue(ReservationSource.class.getClassLoader());
            result.note = (String) source.readValue(String.class.getClassLoader());
            result.idRequestedRoom = (String) source.readValue(String.class.getClassLoader());
            result.tablesCompositionConfirmed = (Boolean) source.readValue(Boolean.class.getClassLoader());
            result.walkIn = (Boolean) source.readValue(Boolean.class.getClassLoader());
            result.idNoShow = (String) source.readValue(String.class.getClassLoader());
            return result;
        }

        public DAOReservation[] newArray(int size) {
            return new DAOReservation[size];
        }
    };
}
