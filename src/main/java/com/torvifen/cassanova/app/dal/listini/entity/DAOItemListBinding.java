package com.torvifen.cassanova.app.dal.listini.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the item list binding table: an item or category in a price list.
 */
public interface DAOItemListBinding extends DAOSynchronizedEntity {
    String getId();

    String getIdItemList();

    String getIdItem();

    String getIdCategory();
}
