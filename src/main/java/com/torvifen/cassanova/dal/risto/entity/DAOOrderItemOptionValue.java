package com.torvifen.cassanova.dal.risto.entity;

import java.math.BigDecimal;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the order item option value table.
 */
public interface DAOOrderItemOptionValue extends DAOSynchronizedEntity {
    String getId();

    String getIdOrderItem();

    String getIdOptionValue();

    BigDecimal getPrice();

    BigDecimal getPercentagePrice();
}
