/*
 * Holds one working-hour entry, a day of the week with a start hour and an end hour, as boxed
 * Integers that JSON and Parcel both carry. writeToParcel and the Parcel constructor keep the
 * order day, start, end. Nothing here checks the ranges or that the start comes before the end,
 * and any of the three values may be null.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.service.entity.WorkingHour;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of WorkingHour mapped to JSON through the getter and setter annotations.
 */
public class WorkingHourImpl implements WorkingHour {

    /**
     * When a SalesPointImpl's working-hours list is read from a Parcel, its elements are rebuilt
     * through this creator. Arrays are typed as the WorkingHour interface.
     */
    public static final Parcelable.Creator<WorkingHour> CREATOR = new Parcelable.Creator<WorkingHour>() {

        public WorkingHour createFromParcel(Parcel in) {
            return new WorkingHourImpl(in);
        }

        public WorkingHour[] newArray(int size) {
            return (new WorkingHour[size]);
        }

    };

    private Integer mDayOfWeek;

    private Integer mStartHour;

    private Integer mEndHour;

    public WorkingHourImpl() {

    }

    @JSONElement(name = "dayOfWeek", type = Integer.class)
    public Integer getDayOfWeek() {
        return mDayOfWeek;
    }

    @JSONElement(name = "dayOfWeek", type = Integer.class)
    public WorkingHour setDayOfWeek(Integer dayOfWeek) {
        mDayOfWeek = dayOfWeek;
        return this;
    }

    @JSONElement(name = "startHour", type = Integer.class)
    public Integer getStartHour() {
        return mStartHour;
    }

    @JSONElement(name = "startHour", type = Integer.class)
    public WorkingHour setStartHour(Integer startHour) {
        mStartHour = startHour;
        return this;
    }

    @JSONElement(name = "endHour", type = Integer.class)
    public Integer getEndHour() {
        return mEndHour;
    }

    @JSONElement(name = "endHour", type = Integer.class)
    public WorkingHour setEndHour(Integer endHour) {
        mEndHour = endHour;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mDayOfWeek);
        parcel.writeValue(mStartHour);
        parcel.writeValue(mEndHour);
    }

    /**
     * Reads the three values in the order writeToParcel wrote them. Each cast expects an Integer
     * or null in its slot.
     */
    @SuppressWarnings("unchecked")
    public WorkingHourImpl(Parcel in) {
        ClassLoader loader = WorkingHourImpl.class.getClassLoader();
        mDayOfWeek = (Integer) in.readValue(loader);
        mStartHour = (Integer) in.readValue(loader);
        mEndHour = (Integer) in.readValue(loader);
    }

}
