package com.torvifen.cassanova.dal.risto.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the room table.
 */
public interface DAORoom extends DAOSynchronizedEntity {
    String getId();

    String getName();

    String getIdCoverCharge();

    String getIdSalesMode();
}
