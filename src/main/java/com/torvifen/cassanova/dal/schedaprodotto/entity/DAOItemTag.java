package com.torvifen.cassanova.dal.schedaprodotto.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the item tag table: a tag put on an item.
 */
public interface DAOItemTag extends DAOSynchronizedEntity {
    String getId();

    String getIdItem();

    String getIdTag();
}
