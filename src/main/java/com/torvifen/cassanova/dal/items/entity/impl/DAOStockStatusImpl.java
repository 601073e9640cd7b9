/*
 * Holds one stock status row as plain public fields behind the DAOStockStatus getters. The sync
 * metadata (clock, last update, live flag) is kept by DAOSynchronizedEntityImpl. Each getter
 * returns its field unchanged, so a null result means the field was never set.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOStockStatus;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOStockStatusImpl extends DAOSynchronizedEntityImpl implements DAOStockStatus {

    public String id;
    /**
     * Each quantity comes with a separate delta field, and the getters return the two
     * independently without combining them, so any arithmetic between a value and its delta
     * happens in the callers.
     */
    public BigDecimal stockLevel;
    public BigDecimal stockLevelDelta;
    public BigDecimal incomingQuantity;
    public BigDecimal incomingQuantityDelta;
    public BigDecimal outgoingQuantity;
    public BigDecimal outgoingQuantityDelta;
    public BigDecimal ristoOutcomingQuantity;

    public DAOStockStatusImpl() {
    }

    /**
     * Only the sync metadata is set here; every stock field stays null until it is assigned
     * directly.
     */
    public DAOStockStatusImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public BigDecimal getStockLevel() {
        return stockLevel;
    }

    @Override
    public BigDecimal getStockLevelDelta() {
        return stockLevelDelta;
    }

    @Override
    public BigDecimal getIncomingQuantity() {
        return incomingQuantity;
    }

    @Override
    public BigDecimal getIncomingQuantityDelta() {
        return incomingQuantityDelta;
    }

    @Override
    public BigDecimal getOutgoingQuantity() {
        return outgoingQuantity;
    }

    @Override
    public BigDecimal getOutgoingQuantityDelta() {
        return outgoingQuantityDelta;
    }

    @Override
    public BigDecimal getRistoOutcomingQuantity() {
        return ristoOutcomingQuantity;
    }
}
