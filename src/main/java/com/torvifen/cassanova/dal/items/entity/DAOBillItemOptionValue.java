package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;

/**
 * A row of the table that BillItemOptionValueImpl reads and writes.
 */
public interface DAOBillItemOptionValue extends DAOSynchronizedEntity {

    String getId();

    String getIdOptionValue();

    String getIdBillItem();

    BigDecimal getPrice();

    BigDecimal getPercentagePrice();
}
