package com.torvifen.cassanova.app.dal.supplier.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the SKU supplier code table: a supplier's own code for a SKU.
 */
public interface DAOSkuSupplierCode extends DAOSynchronizedEntity {
    String getId();

    String getIdSku();

    String getIdSupplier();

    String getCode();

    Boolean getLocal();
}
