package com.torvifen.cassanova.dal.risto.entity;

import java.util.Date;

/**
 * A row of the room table.
 */
public interface DAORoom {
    String getId();

    String getName();

    String getIdCoverCharge();

    String getIdSalesMode();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
