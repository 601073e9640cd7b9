/*
 * Holds one stock movement row: its id, a stock status id, two user ids of different types, three
 * quantities, movement and user type enums, two Date values, a note and a cost. Every value is
 * returned unchanged through the DAOStockMovement getters. Only the synchronization values have a
 * constructor, so every other field is assigned directly.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOStockMovement;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;
import model.MovementType;
import model.UserType;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOStockMovementImpl extends DAOSynchronizedEntityImpl implements DAOStockMovement {

    public String id;
    public String idStockStatus;
    /**
     * idUserApp is a String while idUserFo is an Integer; each is stored and returned
     * independently.
     */
    public String idUserApp;
    public Integer idUserFo;
    /**
     * quantity, quantityDelta and quantityDeltaSyncPending are stored separately; nothing here
     * computes one from the others.
     */
    public BigDecimal quantity;
    public BigDecimal quantityDelta;
    public BigDecimal quantityDeltaSyncPending;
    public MovementType movementType;
    public UserType userType;
    /**
     * The Date is kept by reference, and getDate returns that same object, so mutating it through
     * either side changes this entity.
     */
    public Date date;
    public Date datetime;
    public String note;
    public BigDecimal cost;

    public DAOStockMovementImpl() {
    }

    /**
     * Sets only the synchronization values; all thirteen movement fields stay null until assigned.
     */
    public DAOStockMovementImpl(Long clock, Date lastUpdate, Boolean live) {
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
    public String getIdUserApp() {
        return idUserApp;
    }

    @Override
    public Integer getIdUserFo() {
        return idUserFo;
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

    @Override
    public UserType getUserType() {
        return userType;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public Date getDatetime() {
        return datetime;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public BigDecimal getCost() {
        return cost;
    }
}
