package com.torvifen.cassanova.dal.items.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the catalog table that DAOStockStatus stores, as the DAOs read and write it.
 */
public interface DAOStockStatus {
    String getId();

    BigDecimal getStockLevel();

    BigDecimal getStockLevelDelta();

    BigDecimal getIncomingQuantity();

    BigDecimal getIncomingQuantityDelta();

    BigDecimal getOutgoingQuantity();

    BigDecimal getOutgoingQuantityDelta();

    BigDecimal getRistoOutcomingQuantity();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
