/*
 * Read-only view of an order summary row, with opening and closing times, covers, amount, and
 * links to table, user, cover charge and reservation.
 */
package com.torvifen.cassanova.dal.risto.entity;

import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the order summary table.
 */
public interface DAOOrderSummary extends DAOSynchronizedEntity {
    String getId();

    Date getOpeningTime();

    Date getClosingTime();

    Integer getCovers();

    String getIdTable();

    String getIdOpenerUser();

    String getIdCoverCharge();

    String getIdCoverChargeBillItem();

    BigDecimal getAmount();

    /**
     * Unlike the other ids here, the device id is a Long.
     */
    Long getIdDevice();

    String getCode();

    String getIdReservation();
}
