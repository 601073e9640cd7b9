package com.torvifen.cassanova.dal.permission.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A role row: its description and whether it was made on this device.
 */
public interface DAORole extends DAOSynchronizedEntity {

    String getId();

    String getDescription();

    Boolean getLocal();
}
