/*
 * Declares read access to one stock status: a stock level and incoming and outgoing quantities,
 * each paired with a delta getter, plus getRistoOutcomingQuantity, which has no delta partner.
 */
package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;

/**
 * A row of the table that StockStatusImpl reads and writes.
 */
public interface DAOStockStatus extends DAOSynchronizedEntity {

    String getId();

    BigDecimal getStockLevel();

    BigDecimal getStockLevelDelta();

    BigDecimal getIncomingQuantity();

    BigDecimal getIncomingQuantityDelta();

    BigDecimal getOutgoingQuantity();

    BigDecimal getOutgoingQuantityDelta();

    BigDecimal getRistoOutcomingQuantity();
}
