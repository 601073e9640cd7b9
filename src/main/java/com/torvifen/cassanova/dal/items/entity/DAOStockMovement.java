/*
 * Declares read access to one stock movement: the stock status id, two user ids, a quantity with
 * two delta values, movement and user types, date, datetime, note and cost.
 */
package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import model.MovementType;
import model.UserType;

/**
 * A row of the table that StockMovementImpl reads and writes.
 */
public interface DAOStockMovement extends DAOSynchronizedEntity {

    String getId();

    String getIdStockStatus();

    String getIdUserApp();

    /**
     * An Integer, while getIdUserApp returns a String.
     */
    Integer getIdUserFo();

    BigDecimal getQuantity();

    BigDecimal getQuantityDelta();

    BigDecimal getQuantityDeltaSyncPending();

    MovementType getMovementType();

    UserType getUserType();

    Date getDate();

    Date getDatetime();

    String getNote();

    BigDecimal getCost();
}
