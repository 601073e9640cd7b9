/*
 * Holds a start and end date tied to a shift id, with sync state from DAOSynchronizedEntityImpl,
 * and parcels it. The superclass writes first, then id, shift id, start date and end date. CREATOR
 * hands the parcel to the superclass constructor and reads the four fields back in that order.
 */
package com.torvifen.cassanova.dal.reservation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.dal.reservation.entity.DAOShiftPeriod;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.util.Date;

public class DAOShiftPeriodImpl extends DAOSynchronizedEntityImpl implements DAOShiftPeriod {

    public String id;
    public String idShift;
    public Date startDate;
    public Date endDate;

    public DAOShiftPeriodImpl() {}

    /**
     * Only the superclass consumes from the parcel here; the period fields are left for CREATOR.
     */
    public DAOShiftPeriodImpl(Parcel parcel) {
        super(parcel);
    }

    public DAOShiftPeriodImpl(Long syncId, Date syncDate, Boolean syncFlag) {
        super(syncId, syncDate, syncFlag);
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getIdShift() {
        return idShift;
    }

    @Override
    public final Date getStartDate() {
        return startDate;
    }

    @Override
    public final Date getEndDate() {
        return endDate;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Must precede the period fields to match the read order in CREATOR.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.id);
        dest.writeValue(this.idShift);
        dest.writeValue(this.startDate);
        dest.writeValue(this.endDate);
    }

    public static final Parcelable.Creator<DAOShiftPeriod> CREATOR = new Parcelable.Creator<DAOShiftPeriod>() {

        public DAOShiftPeriod createFromParcel(Parcel source) {
            DAOShiftPeriodImpl result = new DAOShiftPeriodImpl(source);
            result.id = (String) source.readValue(String.class.getClassLoader());
            result.idShift = (String) source.readValue(String.class.getClassLoader());
            // Both dates are read back through Java serialization as new Date objects; nothing
            // here checks that startDate precedes endDate.
            result.startDate = (Date) source.readValue(Date.class.getClassLoader());
            result.endDate = (Date) source.readValue(Date.class.getClassLoader());
            return result;
        }

        public DAOShiftPeriod[] newArray(int size) {
            return new DAOShiftPeriod[size];
        }
    };
}
