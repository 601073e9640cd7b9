package com.torvifen.cassanova.dal.risto.entity;

import java.util.Date;

/**
 * A row of the shared bill reason table.
 */
public interface DAOSharedBillReason {
    String getId();

    String getDescription();

    String getLocalizedDescription();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
