package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;

/**
 * A row of the table that StockConfigImpl reads and writes.
 */
public interface DAOStockConfig extends DAOSynchronizedEntity {

    String getId();

    String getIdSku();

    BigDecimal getWarningLevel();
}
