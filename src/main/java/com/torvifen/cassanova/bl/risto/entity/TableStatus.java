/*
 * Declares the status of a table as a parcelable synced entity with fluent setters. It holds an
 * amount, courses, times, seats and a status string, tied to a table and a parent table by id.
 */
package com.torvifen.cassanova.bl.risto.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Table status as the backend syncs it; its fields mirror the stored row (DAOTableStatusImpl).
 */
public interface TableStatus extends Parcelable, SynchronizedEntity {

    BigDecimal getAmount();

    TableStatus setAmount(BigDecimal amount);

    Integer getCurrentCourse();

    TableStatus setCurrentCourse(Integer currentCourse);

    Date getLastServiceTime();

    TableStatus setLastServiceTime(Date lastServiceTime);

    Integer getMaxCourse();

    TableStatus setMaxCourse(Integer maxCourse);

    Date getOpeningTime();

    TableStatus setOpeningTime(Date openingTime);

    Integer getSeatsBusy();

    TableStatus setSeatsBusy(Integer seatsBusy);

    /**
     * status is a String, not an enum, so a caller storing an OrderStatus writes its name, for
     * example "FREE".
     */
    String getStatus();

    TableStatus setStatus(String status);

    String getIdCoverCharge();

    TableStatus setIdCoverCharge(String idCoverCharge);

    String getIdOpenerUser();

    TableStatus setIdOpenerUser(String idOpenerUser);

    String getIdTable();

    TableStatus setIdTable(String idTable);

    String getIdParentTable();

    TableStatus setIdParentTable(String idParentTable);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
