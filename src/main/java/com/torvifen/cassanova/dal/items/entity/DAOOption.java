package com.torvifen.cassanova.dal.items.entity;

import java.util.Date;

/**
 * A row of the catalog table that DAOOption stores, as the DAOs read and write it.
 */
public interface DAOOption {
    String getId();

    String getDescription();

    Boolean getLocal();

    String getExternalId();

    String getLocalizedDescription();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
