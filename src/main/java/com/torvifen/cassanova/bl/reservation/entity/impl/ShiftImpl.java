/*
 * Carries one shift as a mutable bean: its name, a weeklyRepetition string, start and duration
 * values, reservation default duration, timeslot duration, capacity, repetition type, sync fields
 * and a list of ShiftPeriod entries. A JSON serializer maps the annotated getter and setter pairs,
 * while Android parcels carry all fourteen fields through writeToParcel and the Parcel constructor
 * that CREATOR calls. Periods are the only property without an annotation, so they reach the
 * object through setPeriods or a parcel. Setters return this, typed by the interface that declares
 * each one, which decides what a chain can call next.
 */
package com.torvifen.cassanova.bl.reservation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.reservation.entity.Shift;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import java.util.List;
import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriod;
import com.torvifen.cassanova.bl.reservation.entity.enumeration.ShiftRepetitionType;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Shift mapped to JSON through the getter and setter annotations.
 */
public class ShiftImpl implements Shift {

    /**
     * Android finds this static CREATOR to rebuild a parcelled shift. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array typed by the Shift interface.
     */
    public static final Parcelable.Creator<Shift> CREATOR = new Parcelable.Creator<Shift>() {

        public Shift createFromParcel(Parcel in) {
            return new ShiftImpl(in);
        }

        public Shift[] newArray(int size) {
            return (new Shift[size]);
        }

    };

    private String mId;

    private String mName;

    private String mWeeklyRepetition;

    private Integer mStart;

    private Integer mDuration;

    private Integer mReservationDefaultDuration;

    private Integer mTimeslotDuration;

    private Integer mCapacity;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    private ShiftRepetitionType mRepetitionType;

    /**
     * The list is kept by reference, not copied, so a caller that changes the list after
     * setPeriods also changes this shift's periods.
     */
    private List<ShiftPeriod> mPeriods;

    public ShiftImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * setId returns BaseEntity, and the sync setters return SynchronizedEntity. Either call ends a
     * chain of Shift setters unless the result is cast, so it is simplest to call them last.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public Shift setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "weeklyRepetition", type = String.class)
    public String getWeeklyRepetition() {
        return mWeeklyRepetition;
    }

    @JSONElement(name = "weeklyRepetition", type = String.class)
    public Shift setWeeklyRepetition(String weeklyRepetition) {
        mWeeklyRepetition = weeklyRepetition;
        return this;
    }

    @JSONElement(name = "start", type = Integer.class)
    public Integer getStart() {
        return mStart;
    }

    @JSONElement(name = "start", type = Integer.class)
    public Shift setStart(Integer start) {
        mStart = start;
        return this;
    }

    @JSONElement(name = "duration", type = Integer.class)
    public Integer getDuration() {
        return mDuration;
    }

    @JSONElement(name = "duration", type = Integer.class)
    public Shift setDuration(Integer duration) {
        mDuration = duration;
        return this;
    }

    @JSONElement(name = "reservationDefaultDuration", type = Integer.class)
    public Integer getReservationDefaultDuration() {
        return mReservationDefaultDuration;
    }

    @JSONElement(name = "reservationDefaultDuration", type = Integer.class)
    public Shift setReservationDefaultDuration(Integer reservationDefaultDuration) {
        mReservationDefaultDuration = reservationDefaultDuration;
        return this;
    }

    @JSONElement(name = "timeslotDuration", type = Integer.class)
    public Integer getTimeslotDuration() {
        return mTimeslotDuration;
    }

    @JSONElement(name = "timeslotDuration", type = Integer.class)
    public Shift setTimeslotDuration(Integer timeslotDuration) {
        mTimeslotDuration = timeslotDuration;
        return this;
    }

    @JSONElement(name = "capacity", type = Integer.class)
    public Integer getCapacity() {
        return mCapacity;
    }

    @JSONElement(name = "capacity", type = Integer.class)
    public Shift setCapacity(Integer capacity) {
        mCapacity = capacity;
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

    /**
     * The getter and the setter carry the same DateType.TIMESTAMP annotation. Any change to the
     * name, type or date handling must be made on both.
     */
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

    @JSONElement(name = "repetitionType", type = ShiftRepetitionType.class)
    public ShiftRepetitionType getRepetitionType() {
        return mRepetitionType;
    }

    @JSONElement(name = "repetitionType", type = ShiftRepetitionType.class)
    public Shift setRepetitionType(ShiftRepetitionType repetitionType) {
        mRepetitionType = repetitionType;
        return this;
    }

    /**
     * Unlike every other property here, the periods pair carries no JSONElement annotation. The
     * list reaches the object through setPeriods or through a parcel.
     */
    public List<ShiftPeriod> getPeriods() {
        return mPeriods;
    }

    public Shift setPeriods(List<ShiftPeriod> periods) {
        mPeriods = periods;
        return this;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fourteen fields in a fixed order that the Parcel constructor mirrors. writeValue
     * tags each value with its type, so null fields come back as null. The periods list is written
     * element by element, and each ShiftPeriod element that is Parcelable is written with its
     * class name so that its CREATOR can rebuild it. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mName);
        parcel.writeValue(mWeeklyRepetition);
        parcel.writeValue(mStart);
        parcel.writeValue(mDuration);
        parcel.writeValue(mReservationDefaultDuration);
        parcel.writeValue(mTimeslotDuration);
        parcel.writeValue(mCapacity);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(mRepetitionType);
        parcel.writeValue(mPeriods);
    }

    /**
     * Reads the values in write order with this class's loader, which readValue needs to find the
     * classes of the period elements and other non-primitive values. Each read consumes one tagged
     * value. If mDuration were read before mStart, the two would swap silently. If a field were
     * written but not read, every later field would shift by one, and a cast such as (Date) would
     * throw ClassCastException. The unchecked warning comes from the cast to List<ShiftPeriod>,
     * which does not check the element type.
     */
    @SuppressWarnings("unchecked")
    public ShiftImpl(Parcel in) {
        ClassLoader loader = ShiftImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mName = (String) in.readValue(loader);
        mWeeklyRepetition = (String) in.readValue(loader);
        mStart = (Integer) in.readValue(loader);
        mDuration = (Integer) in.readValue(loader);
        mReservationDefaultDuration = (Integer) in.readValue(loader);
        mTimeslotDuration = (Integer) in.readValue(loader);
        mCapacity = (Integer) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        mRepetitionType = (ShiftRepetitionType) in.readValue(loader);
        mPeriods = (List<ShiftPeriod>) in.readValue(loader);
    }

}
