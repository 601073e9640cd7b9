package com.torvifen.cassanova.dal.items.entity;

import java.util.Date;

/**
 * A row of the catalog table that DAOSku stores, as the DAOs read and write it.
 */
public interface DAOSku {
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

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
