package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the table that SkuImpl reads and writes.
 */
public interface DAOSku extends DAOSynchronizedEntity {

    String getId();

    String getExternalId();

    String getIdItem();

    String getDescriptionLabel();

    String getDescriptionReceipt();

    String getDescriptionOrderTicket();

    String getCode();

    Boolean getLocal();

    Integer getPosition();

    String getLocalizedDescriptionLabel();
}
