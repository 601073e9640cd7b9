package com.torvifen.cassanova.dal.items.entity;

import java.math.BigDecimal;

/**
 * A row of the catalog table that DAOBillItemOptionValue stores, as the DAOs read and write it.
 */
public interface DAOBillItemOptionValue {
    String getId();

    String getIdOptionValue();

    String getIdBillItem();

    BigDecimal getPrice();

    BigDecimal getPercentagePrice();
}
