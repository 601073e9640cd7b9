/*
 * Declares the accessors of a stock movement into a stock status: its quantity figures, its
 * movement type and its date and datetime. The setters declared here return IncomingMovement.
 * Unlike OutgoingMovement, it does not redeclare the live, last-update, clock and sales-point
 * setters, so those keep the return type SynchronizedEntity gives them.
 */
package com.torvifen.cassanova.bl.bill.entity;

import java.math.BigDecimal;
import java.util.Date;
import app.enums.IncomingMovementType;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

/**
 * Goods entering the stock, as DAOIncomingMovement stores it (the movement type mapped by name).
 */
public interface IncomingMovement extends SynchronizedEntity {

    String getId();

    IncomingMovement setId(String id);

    String getIdStockStatus();

    IncomingMovement setIdStockStatus(String idStockStatus);

    String getIdOrderIncomingMovement();

    IncomingMovement setIdOrderIncomingMovement(String idOrderIncomingMovement);

    /**
     * The quantity, the quantity delta and the pending delta are three separate BigDecimal values,
     * and nothing here derives one from another.
     */
    BigDecimal getQuantity();

    IncomingMovement setQuantity(BigDecimal quantity);

    BigDecimal getQuantityDelta();

    IncomingMovement setQuantityDelta(BigDecimal quantityDelta);

    BigDecimal getQuantityDeltaSyncPending();

    IncomingMovement setQuantityDeltaSyncPending(BigDecimal quantityDeltaSyncPending);

    IncomingMovementType getMovementType();

    IncomingMovement setMovementType(IncomingMovementType movementType);

    Date getDate();

    IncomingMovement setDate(Date date);

    Date getDatetime();

    IncomingMovement setDatetime(Date datetime);
}
