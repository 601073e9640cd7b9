/*
 * Declares one dated period of a shift, a start and an end Date tied to its shift by idShift,
 * synced and Parcelable like the shift itself.
 */
package com.torvifen.cassanova.bl.reservation.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A period (start and end time) of a reservation shift.
 */
public interface ShiftPeriod extends Parcelable, SynchronizedEntity {

    String getIdShift();

    ShiftPeriod setIdShift(String idShift);

    Date getStartDate();

    ShiftPeriod setStartDate(Date startDate);

    Date getEndDate();

    ShiftPeriod setEndDate(Date endDate);

    @Override
    String getId();

    /**
     * Returns BaseEntity, so setId ends a ShiftPeriod setter chain.
     */
    @Override
    BaseEntity setId(String id);

}
