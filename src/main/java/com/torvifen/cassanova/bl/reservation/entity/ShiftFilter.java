package com.torvifen.cassanova.bl.reservation.entity;

import com.torvifen.cassanova.bl.reservation.entity.enumeration.ShiftRepetitionType;

/**
 * Which shifts an update touches (ShiftRepository.updateShift). A null value does not restrict; clock,
 * clockFrom, clockTo and valraTec are the clock bounds (&gt;, &gt;, &lt;=, =) of the shift table's criteria.
 */
public interface ShiftFilter {

    String[] getId();

    String[] getName();

    ShiftRepetitionType[] getRepetitionType();

    Long getClock();

    Long getClockFrom();

    Long getClockTo();

    Long getValraTec();

    Boolean getLive();
}
