package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOStockStatus;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOStockStatusImpl implements DAOStockStatus {

    public String id;
    public BigDecimal stockLevel;
    public BigDecimal stockLevelDelta;
    public BigDecimal incomingQuantity;
    public BigDecimal incomingQuantityDelta;
    public BigDecimal outgoingQuantity;
    public BigDecimal outgoingQuantityDelta;
    public BigDecimal ristoOutcomingQuantity;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAOStockStatusImpl() {
    }

    public DAOStockStatusImpl(Long clock, Date lastUpdate, Boolean live) {
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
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

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public Boolean getLive() {
        return live;
    }
}
