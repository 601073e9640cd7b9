/*
 * Declares a synced shift: its name, a weekly repetition string, start, duration, default
 * reservation duration and timeslot length as Integers, a repetition type, a capacity and its list
 * of ShiftPeriod entries. Each ShiftPeriod carries an idShift of its own alongside the list that
 * holds it.
 */
package com.torvifen.cassanova.bl.reservation.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import java.util.List;
import com.torvifen.cassanova.bl.reservation.entity.enumeration.ShiftRepetitionType;

/**
 * Shift as the backend syncs it; its fields mirror the stored row (DAOShiftImpl).
 */
public interface Shift extends Parcelable, SynchronizedEntity {

    String getName();

    Shift setName(String name);

    String getWeeklyRepetition();

    Shift setWeeklyRepetition(String weeklyRepetition);

    /**
     * Boxed Integers: each of these values can be null, so check before unboxing them for
     * arithmetic.
     */
    Integer getStart();

    Shift setStart(Integer start);

    Integer getDuration();

    Shift setDuration(Integer duration);

    Integer getReservationDefaultDuration();

    Shift setReservationDefaultDuration(Integer reservationDefaultDuration);

    Integer getTimeslotDuration();

    Shift setTimeslotDuration(Integer timeslotDuration);

    ShiftRepetitionType getRepetitionType();

    Shift setRepetitionType(ShiftRepetitionType repetitionType);

    List<ShiftPeriod> getPeriods();

    Shift setPeriods(List<ShiftPeriod> periods);

    Integer getCapacity();

    Shift setCapacity(Integer capacity);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
