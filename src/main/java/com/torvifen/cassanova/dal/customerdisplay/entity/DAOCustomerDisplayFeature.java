/*
 * Declares read access to one feature entry tied to a customer display through that display's id,
 * plus the inherited synchronization values.
 */
package com.torvifen.cassanova.dal.customerdisplay.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the customer_display_feature table.
 */
public interface DAOCustomerDisplayFeature extends DAOSynchronizedEntity {

    String getId();

    String getIdCustomerDisplay();

    String getFeature();
}
