package com.torvifen.cassanova.bl.service.entity;

import android.os.Parcelable;

/**
 * Opening hours of a sales point for one day of the week (hours of the day, 0-24).
 */
public interface WorkingHour extends Parcelable {

    Integer getDayOfWeek();

    WorkingHour setDayOfWeek(Integer dayOfWeek);

    Integer getStartHour();

    WorkingHour setStartHour(Integer startHour);

    Integer getEndHour();

    WorkingHour setEndHour(Integer endHour);

}
