package com.torvifen.cassanova.dal.schedaprodotto.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the tag table.
 */
public interface DAOTag extends DAOSynchronizedEntity {
    String getId();

    String getValue();

    Boolean getLocal();
}
