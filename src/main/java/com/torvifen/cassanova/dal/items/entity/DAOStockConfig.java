package com.torvifen.cassanova.dal.items.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the catalog table that DAOStockConfig stores, as the DAOs read and write it.
 */
public interface DAOStockConfig {
    String getId();

    String getIdSku();

    BigDecimal getWarningLevel();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
