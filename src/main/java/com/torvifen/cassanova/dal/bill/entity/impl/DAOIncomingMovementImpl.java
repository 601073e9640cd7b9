/*
 * Holds one incoming stock movement row on top of the inherited synchronization state. It records
 * the stock status it belongs to, an order reference, three quantity values, a MovementType, and a
 * date and datetime. Each getter returns its field unchanged.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import model.MovementType;
import com.torvifen.cassanova.dal.bill.entity.DAOIncomingMovement;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOIncomingMovementImpl extends DAOSynchronizedEntityImpl implements DAOIncomingMovement {

    public String id;
    public String idStockStatus;
    public String idOrderIncomingMovement;
    /**
     * quantity, quantityDelta and quantityDeltaSyncPending are three separate BigDecimals; this
     * class neither computes one from the others nor keeps them consistent.
     */
    public BigDecimal quantity;
    public BigDecimal quantityDelta;
    public BigDecimal quantityDeltaSyncPending;
    /**
     * Uses model.MovementType, a different type from the DaoOutgoingMovementType held by
     * DAOOutgoingMovementImpl.
     */
    public MovementType movementType;
    public Date date;
    public Date datetime;

    public DAOIncomingMovementImpl() {
    }

    public DAOIncomingMovementImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdStockStatus() {
        return idStockStatus;
    }

    @Override
    public String getIdOrderIncomingMovement() {
        return idOrderIncomingMovement;
    }

    @Override
    public BigDecimal getQuantity() {
        return quantity;
    }

    @Override
    public BigDecimal getQuantityDelta() {
        return quantityDelta;
    }

    @Override
    public BigDecimal getQuantityDeltaSyncPending() {
        return quantityDeltaSyncPending;
    }

    @Override
    public MovementType getMovementType() {
        return movementType;
    }

    /**
     * Returns the stored Date itself, so changing it in place changes this entity.
     */
    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public Date getDatetime() {
        return datetime;
    }
}
