package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the table that SkuOptionValueImpl reads and writes.
 */
public interface DAOSkuOptionValue extends DAOSynchronizedEntity {

    String getId();

    String getIdOptionValueBinding();

    String getIdSku();
}
