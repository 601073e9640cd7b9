package com.torvifen.cassanova.dal.risto.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the order item option value table.
 */
public interface DAOOrderItemOptionValue {
    String getId();

    String getIdOrderItem();

    String getIdOptionValue();

    BigDecimal getPrice();

    BigDecimal getPercentagePrice();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
