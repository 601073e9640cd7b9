package com.torvifen.cassanova.dal.items.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the catalog table that DAOFenteMexItemOptionValue stores, as the DAOs read and write it.
 */
public interface DAOFenteMexItemOptionValue {
    String getId();

    String getIdOptionValue();

    String getIdFenteMexItem();

    BigDecimal getPrice();

    BigDecimal getPercentagePrice();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
