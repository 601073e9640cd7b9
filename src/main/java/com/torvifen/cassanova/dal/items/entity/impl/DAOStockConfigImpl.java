package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOStockConfig;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOStockConfigImpl implements DAOStockConfig {

    public String id;
    public String idSku;
    public BigDecimal warningLevel;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAOStockConfigImpl() {
    }

    public DAOStockConfigImpl(Long clock, Date lastUpdate, Boolean live) {
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdSku() {
        return idSku;
    }

    @Override
    public BigDecimal getWarningLevel() {
        return warningLevel;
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
