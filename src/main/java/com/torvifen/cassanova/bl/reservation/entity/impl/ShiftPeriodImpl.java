/*
 * Carries one period of a shift: its own id, the idShift it belongs to, start and end dates, and
 * the sync fields live, lastUpdate, clock and idSalesPoint. A JSON serializer maps it through
 * identical JSONElement annotations on each getter and setter pair, and Android parcels carry all
 * eight fields through writeToParcel and the Parcel constructor. The periods list of ShiftImpl is
 * written through this class when a shift is parcelled.
 */
package com.torvifen.cassanova.bl.reservation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriod;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of ShiftPeriod mapped to JSON through the getter and setter annotations.
 */
public class ShiftPeriodImpl implements ShiftPeriod {

    /**
     * When a ShiftImpl parcel is read, each ShiftPeriodImpl element of its periods list is rebuilt
     * by this CREATOR, through createFromParcel and the Parcel constructor.
     */
    public static final Parcelable.Creator<ShiftPeriod> CREATOR = new Parcelable.Creator<ShiftPeriod>() {

        public ShiftPeriod createFromParcel(Parcel in) {
            return new ShiftPeriodImpl(in);
        }

        public ShiftPeriod[] newArray(int size) {
            return (new ShiftPeriod[size]);
        }

    };

    private String mId;

    private String mIdShift;

    /**
     * The start and end dates are set independently, and no order between them is enforced here.
     */
    private Date mStartDate;

    private Date mEndDate;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public ShiftPeriodImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * setId returns BaseEntity and the sync setters return SynchronizedEntity. Only setIdShift,
     * setStartDate and setEndDate keep a chain typed as ShiftPeriod.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idShift", type = String.class)
    public String getIdShift() {
        return mIdShift;
    }

    @JSONElement(name = "idShift", type = String.class)
    public ShiftPeriod setIdShift(String idShift) {
        mIdShift = idShift;
        return this;
    }

    /**
     * Both dates and lastUpdate use DateType.TIMESTAMP on the getter and the setter alike. Any
     * change must be applied to both annotations.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "startDate", type = Date.class)
    public Date getStartDate() {
        return mStartDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "startDate", type = Date.class)
    public ShiftPeriod setStartDate(Date startDate) {
        mStartDate = startDate;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "endDate", type = Date.class)
    public Date getEndDate() {
        return mEndDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "endDate", type = Date.class)
    public ShiftPeriod setEndDate(Date endDate) {
        mEndDate = endDate;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public SynchronizedEntity setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    public SynchronizedEntity setClock(Long clock) {
        mClock = clock;
        return this;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public SynchronizedEntity setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight fields with writeValue in the order the Parcel constructor reads them. Null
     * fields are tagged and come back as null. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdShift);
        parcel.writeValue(mStartDate);
        parcel.writeValue(mEndDate);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads the values in write order with this class's loader. If a read were added or dropped
     * without the matching write, later fields would take a neighbour's value. For example,
     * mStartDate would receive mIdShift, and the (Date) cast would throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public ShiftPeriodImpl(Parcel in) {
        ClassLoader loader = ShiftPeriodImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdShift = (String) in.readValue(loader);
        mStartDate = (Date) in.readValue(loader);
        mEndDate = (Date) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
