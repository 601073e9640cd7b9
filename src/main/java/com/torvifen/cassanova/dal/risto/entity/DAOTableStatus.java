/*
 * Read-only view of a table's status. Its amount, course, time, seats, status and cover charge
 * getters share names and types with those in DAOOrder.
 */
package com.torvifen.cassanova.dal.risto.entity;

import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the table status table.
 */
public interface DAOTableStatus extends DAOSynchronizedEntity {
    String getId();

    BigDecimal getAmount();

    Integer getCurrentCourse();

    Date getLastServiceTime();

    Integer getMaxCourse();

    Date getOpeningTime();

    Integer getSeatsBusy();

    String getStatus();

    String getIdCoverCharge();

    String getIdOpenerUser();

    String getIdTable();

    String getIdParentTable();
}
