package com.torvifen.cassanova.app.dal.listini.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of item_list_salespoint: a price list used at a sales point.
 */
public interface DAOItemListSalesPoint extends DAOSynchronizedEntity {
    String getId();

    String getItemListId();
}
