package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the table that OptionImpl reads and writes.
 */
public interface DAOOption extends DAOSynchronizedEntity {

    String getId();

    String getDescription();

    Boolean getLocal();

    String getExternalId();

    String getLocalizedDescription();
}
