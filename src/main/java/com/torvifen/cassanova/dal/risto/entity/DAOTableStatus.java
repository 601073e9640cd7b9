package com.torvifen.cassanova.dal.risto.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the table status table.
 */
public interface DAOTableStatus {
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

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
