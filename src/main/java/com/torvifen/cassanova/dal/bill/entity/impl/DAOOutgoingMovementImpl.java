/*
 * Mirrors the incoming movement entity for outgoing stock, on top of the inherited synchronization
 * state. It holds stock status and order references, three quantity values, a
 * DaoOutgoingMovementType, and a date and datetime. Each getter returns its field unchanged.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import app.movement.DaoOutgoingMovementType;
import com.torvifen.cassanova.dal.bill.entity.DAOOutgoingMovement;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOutgoingMovementImpl extends DAOSynchronizedEntityImpl implements DAOOutgoingMovement {

    public String id;
    public String idStockStatus;
    public String idOrderOutgoingMovement;
    /**
     * The three quantities are stored independently. Under BigDecimal equals, 5 and 5.0 differ, so
     * compare them with compareTo.
     */
    public BigDecimal quantity;
    public BigDecimal quantityDelta;
    public BigDecimal quantityDeltaSyncPending;
    /**
     * Not interchangeable with the model.MovementType used for incoming movements.
     */
    public DaoOutgoingMovementType movementType;
    /**
     * date and datetime are separate fields, and nothing here keeps them in step.
     */
    public Date date;
    public Date datetime;

    public DAOOutgoingMovementImpl() {
    }

    public DAOOutgoingMovementImpl(Long clock, Date lastUpdate, Boolean live) {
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
    public String getIdOrderOutgoingMovement() {
        return idOrderOutgoingMovement;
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
    public DaoOutgoingMovementType getMovementType() {
        return movementType;
    }

    /**
     * Returns the stored Date object, not a copy.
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
