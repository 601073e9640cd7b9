package com.torvifen.cassanova.dal.reservation.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of shift_period: the dates between which a shift applies.
 */
public interface DAOShiftPeriod extends Parcelable, DAOSynchronizedEntity {

    String getId();

    String getIdShift();

    java.util.Date getStartDate();

    java.util.Date getEndDate();

}
