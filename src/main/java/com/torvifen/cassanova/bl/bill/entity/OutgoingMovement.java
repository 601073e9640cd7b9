/*
 * Declares the accessors of a stock movement out of a stock status: its quantity figures, its
 * movement type, its date and datetime, and its synchronization fields. Every setter declared here
 * returns OutgoingMovement, so a movement can be filled in one chain.
 */
package com.torvifen.cassanova.bl.bill.entity;

import app.enums.OutgoingMovementType;
import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

/**
 * A stock movement out of a stock status for a sold bill row, as DAOOutgoingMovement stores it.
 */
public interface OutgoingMovement extends SynchronizedEntity {

    String getId();

    OutgoingMovement setId(String id);

    String getIdStockStatus();

    OutgoingMovement setIdStockStatus(String idStockStatus);

    String getIdOrderOutgoingMovement();

    OutgoingMovement setIdOrderOutgoingMovement(String idOrderOutgoingMovement);

    /**
     * The quantity, the quantity delta and the pending delta are independent BigDecimal values, so
     * compare them with compareTo rather than equals, which also checks scale.
     */
    BigDecimal getQuantity();

    OutgoingMovement setQuantity(BigDecimal quantity);

    BigDecimal getQuantityDelta();

    OutgoingMovement setQuantityDelta(BigDecimal quantityDelta);

    BigDecimal getQuantityDeltaSyncPending();

    OutgoingMovement setQuantityDeltaSyncPending(BigDecimal quantityDeltaSyncPending);

    OutgoingMovementType getMovementType();

    OutgoingMovement setMovementType(OutgoingMovementType movementType);

    Date getDate();

    OutgoingMovement setDate(Date date);

    Date getDatetime();

    OutgoingMovement setDatetime(Date datetime);

    /**
     * These setters are redeclared from SynchronizedEntity with OutgoingMovement as the return
     * type, so chained calls keep their type; IncomingMovement has no such redeclarations.
     */
    Boolean getLive();

    OutgoingMovement setLive(Boolean live);

    Date getLastUpdate();

    OutgoingMovement setLastUpdate(Date lastUpdate);

    Long getClock();

    OutgoingMovement setClock(Long clock);

    Long getIdSalesPoint();

    OutgoingMovement setIdSalesPoint(Long idSalesPoint);
}
