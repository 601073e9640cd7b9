package com.torvifen.cassanova.dal.risto.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the order summary table.
 */
public interface DAOOrderSummary {
    String getId();

    Date getOpeningTime();

    Date getClosingTime();

    Integer getCovers();

    String getIdTable();

    String getIdOpenerUser();

    String getIdCoverCharge();

    String getIdCoverChargeBillItem();

    BigDecimal getAmount();

    Long getIdDevice();

    String getCode();

    String getIdReservation();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
