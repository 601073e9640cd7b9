package com.torvifen.cassanova.dal.schedaprodotto.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the item connection table: an item linked to another item.
 */
public interface DAOItemConnection extends DAOSynchronizedEntity {
    String getId();

    String getIdItem();

    String getIdConnectedItem();

    String getConnectionType();

    Integer getPosition();
}
