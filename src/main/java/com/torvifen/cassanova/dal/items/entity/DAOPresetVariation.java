package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;

/**
 * A row of the table that PresetVariationImpl reads and writes.
 */
public interface DAOPresetVariation extends DAOSynchronizedEntity {

    String getId();

    String getDescription();

    String getDescriptionReceipt();

    BigDecimal getPercentageVariation();

    BigDecimal getVariation();

    String getLocalizedDescription();
}
