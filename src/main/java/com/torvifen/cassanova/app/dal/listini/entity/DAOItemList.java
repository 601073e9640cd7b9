package com.torvifen.cassanova.app.dal.listini.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the item list (price list) table.
 */
public interface DAOItemList extends DAOSynchronizedEntity {
    String getId();

    String getDescription();

    String getExternalId();

    Boolean getLockedPrices();
}
