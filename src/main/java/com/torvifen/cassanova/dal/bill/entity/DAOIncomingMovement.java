/*
 * Quantity, quantityDelta and quantityDeltaSyncPending are three separate BigDecimal values. The
 * movement links to a stock status and to an order incoming movement by String id, and its type is
 * a MovementType.
 */
package com.torvifen.cassanova.dal.bill.entity;

import model.MovementType;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the IncomingMovement table.
 */
public interface DAOIncomingMovement extends DAOSynchronizedEntity {
    String getId();

    String getIdStockStatus();

    String getIdOrderIncomingMovement();

    BigDecimal getQuantity();

    BigDecimal getQuantityDelta();

    BigDecimal getQuantityDeltaSyncPending();

    MovementType getMovementType();

    Date getDate();

    Date getDatetime();
}
