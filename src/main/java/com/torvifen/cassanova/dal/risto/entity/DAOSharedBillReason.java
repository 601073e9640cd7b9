package com.torvifen.cassanova.dal.risto.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the shared bill reason table.
 */
public interface DAOSharedBillReason extends DAOSynchronizedEntity {
    String getId();

    String getDescription();

    String getLocalizedDescription();
}
