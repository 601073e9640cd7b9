/*
 * Holds one stock configuration row made of its id, a SKU id and a BigDecimal warning level, each
 * returned unchanged by the DAOStockConfig getters.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOStockConfig;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOStockConfigImpl extends DAOSynchronizedEntityImpl implements DAOStockConfig {

    public String id;
    public String idSku;
    /**
     * Null when the column was not read; a comparison such as compareTo needs a null check first.
     */
    public BigDecimal warningLevel;

    public DAOStockConfigImpl() {
    }

    /**
     * Sets only the synchronization values; the three configuration fields stay null.
     */
    public DAOStockConfigImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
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
}
