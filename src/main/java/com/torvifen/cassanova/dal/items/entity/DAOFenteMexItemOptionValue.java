package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;

/**
 * A row of the table that FenteMexItemOptionValueImpl reads and writes.
 */
public interface DAOFenteMexItemOptionValue extends DAOSynchronizedEntity {

    String getId();

    String getIdOptionValue();

    String getIdFenteMexItem();

    BigDecimal getPrice();

    BigDecimal getPercentagePrice();
}
