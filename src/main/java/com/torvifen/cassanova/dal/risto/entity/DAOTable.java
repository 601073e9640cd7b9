package com.torvifen.cassanova.dal.risto.entity;

import java.util.Date;

/**
 * A row of risto_table.
 */
public interface DAOTable {
    String getId();

    String getName();

    Integer getSeatsAvailable();

    String getIdOrder();

    String getIdRoom();

    String getIdParent();

    String getExternalId();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
