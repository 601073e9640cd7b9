package com.torvifen.cassanova.dal.scale.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the sku_scale_map table: the code (value) a sku has on a scale.
 */
public interface DAOSkuScaleMap extends DAOSynchronizedEntity {

    String getId();

    /** The sync re-keys a row that binds the same pair to the incoming map's id. */
    void setId(String id);

    String getIdSku();

    String getIdScale();

    String getValue();
}
