package com.torvifen.cassanova.app.dal.supplier.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the item supplier table.
 */
public interface DAOItemSupplier extends DAOSynchronizedEntity {
    String getId();

    String getIdItem();

    String getIdSupplier();

    Boolean getLocal();
}
