/*
 * Declares a read-only shift record with nine properties, each named by a string constant and read
 * by one getter; timing and capacity values come back as Integer, so any of them may be null.
 */
package com.torvifen.cassanova.dal.reservation.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

import reservation.RepetitionType;

public interface DAOShift extends Parcelable, DAOSynchronizedEntity {

    /**
     * Constant values equal the getter property names, keeping the two in step.
     */
    String ID = "id";
    String NAME = "name";
    String REPETITIONTYPE = "repetitionType";
    String WEEKLYREPETITION = "weeklyRepetition";
    String START = "start";
    String DURATION = "duration";
    String RESERVATIONDEFAULTDURATION = "reservationDefaultDuration";
    String TIMESLOTDURATION = "timeslotDuration";
    String CAPACITY = "capacity";

    String getId();

    String getName();

    RepetitionType getRepetitionType();

    String getWeeklyRepetition();

    Integer getStart();

    Integer getDuration();

    Integer getReservationDefaultDuration();

    Integer getTimeslotDuration();

    Integer getCapacity();
}
