package com.torvifen.cassanova.dal.items.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the catalog table that DAOPresetVariation stores, as the DAOs read and write it.
 */
public interface DAOPresetVariation {
    String getId();

    String getDescription();

    String getDescriptionReceipt();

    BigDecimal getPercentageVariation();

    BigDecimal getVariation();

    String getLocalizedDescription();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
