/*
 * Same shape as DAOIncomingMovement, with outgoing links and a DaoOutgoingMovementType instead of
 * MovementType. The quantity and its two deltas are BigDecimal, and date and datetime are separate
 * Date values.
 */
package com.torvifen.cassanova.dal.bill.entity;

import app.movement.DaoOutgoingMovementType;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the OutgoingMovement table.
 */
public interface DAOOutgoingMovement extends DAOSynchronizedEntity {
    String getId();

    String getIdStockStatus();

    String getIdOrderOutgoingMovement();

    BigDecimal getQuantity();

    BigDecimal getQuantityDelta();

    BigDecimal getQuantityDeltaSyncPending();

    DaoOutgoingMovementType getMovementType();

    Date getDate();

    Date getDatetime();
}
