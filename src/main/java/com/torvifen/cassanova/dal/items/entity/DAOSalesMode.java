package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the table that SalesModeImpl reads and writes.
 */
public interface DAOSalesMode extends DAOSynchronizedEntity {

    String getId();

    String getDescription();

    Boolean getLocal();

    String getSalesModeType();

    String getIdDepartment();

    String getExternalId();
}
