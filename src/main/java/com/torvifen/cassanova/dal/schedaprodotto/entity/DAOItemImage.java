package com.torvifen.cassanova.dal.schedaprodotto.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the item image table.
 */
public interface DAOItemImage extends DAOSynchronizedEntity {
    String getId();

    String getIdItem();

    String getImageUrl();

    Integer getPosition();
}
