package com.torvifen.cassanova.dal.customerdisplay.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the customer_display table.
 */
public interface DAOCustomerDisplay extends DAOSynchronizedEntity {

    String getId();

    String getDescription();

    String getPairingCode();
}
