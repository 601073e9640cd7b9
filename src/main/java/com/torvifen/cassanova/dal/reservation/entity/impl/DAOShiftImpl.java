/*
 * Represents a shift in public fields behind final getters, with sync state inherited from
 * DAOSynchronizedEntityImpl. A shift holds a name, a repetition type and weekly pattern, a start,
 * total and default reservation durations, a timeslot length and a capacity. writeToParcel writes
 * the superclass block first and then the nine shift fields. CREATOR passes the parcel to the
 * superclass constructor and then reads the nine fields in the same order.
 */
package com.torvifen.cassanova.dal.reservation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.dal.reservation.entity.DAOShift;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.util.Date;

import reservation.RepetitionType;

public class DAOShiftImpl extends DAOSynchronizedEntityImpl implements DAOShift {

    public String id;
    public String name;
    public RepetitionType repetitionType;
    public String weeklyRepetition;
    /**
     * The numeric fields are boxed, so each may be null; their units are not fixed here, so check
     * the producer before doing arithmetic across them.
     */
    public Integer start;
    public Integer duration;
    public Integer reservationDefaultDuration;
    public Integer timeslotDuration;
    public Integer capacity;

    public DAOShiftImpl() {}

    /**
     * Lets the superclass read its block; the shift fields stay null until CREATOR assigns them.
     */
    public DAOShiftImpl(Parcel parcel) {
        super(parcel);
    }

    /**
     * Builds a shift carrying only sync values, with every shift field null.
     */
    public DAOShiftImpl(Long syncId, Date syncDate, Boolean syncFlag) {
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
    public final RepetitionType getRepetitionType() {
        return repetitionType;
    }

    @Override
    public final String getWeeklyRepetition() {
        return weeklyRepetition;
    }

    @Override
    public final Integer getStart() {
        return start;
    }

    @Override
    public final Integer getDuration() {
        return duration;
    }

    @Override
    public final Integer getReservationDefaultDuration() {
        return reservationDefaultDuration;
    }

    @Override
    public final Integer getTimeslotDuration() {
        return timeslotDuration;
    }

    @Override
    public final Integer getCapacity() {
        return capacity;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // First, so the stream begins with the superclass block that the parcel constructor
        // consumes.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.repetitionType);
        dest.writeValue(this.weeklyRepetition);
        dest.writeValue(this.start);
        dest.writeValue(this.duration);
        dest.writeValue(this.reservationDefaultDuration);
        dest.writeValue(this.timeslotDuration);
        dest.writeValue(this.capacity);
    }

    public static final Parcelable.Creator<DAOShift> CREATOR = new Parcelable.Creator<DAOShift>() {

        public DAOShift createFromParcel(Parcel source) {
            DAOShiftImpl result = new DAOShiftImpl(source);
            result.id = (String) source.readValue(String.class.getClassLoader());
            result.name = (String) source.readValue(String.class.getClassLoader());
            result.repetitionType = (RepetitionType) source.readValue(RepetitionType.class.getClassLoader());
            result.weeklyRepetition = (String) source.readValue(String.class.getClassLoader());
            // The five Integer reads run in the same order as the writes. Because they share a
            // type, a swap would not throw but would silently exchange values, such as start
            // taking duration's value.
            result.start = (Integer) source.readValue(Integer.class.getClassLoader());
            result.duration = (Integer) source.readValue(Integer.class.getClassLoader());
            result.reservationDefaultDuration = (Integer) source.readValue(Integer.class.getClassLoader());
            result.timeslotDuration = (Integer) source.readValue(Integer.class.getClassLoader());
            result.capacity = (Integer) source.readValue(Integer.class.getClassLoader());
            return result;
        }

        public DAOShift[] newArray(int size) {
            return new DAOShift[size];
        }
    };
}
