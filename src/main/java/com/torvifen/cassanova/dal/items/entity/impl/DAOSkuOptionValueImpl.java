package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOSkuOptionValue;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSkuOptionValueImpl implements DAOSkuOptionValue {

    public String id;
    public String idOptionValueBinding;
    public String idSku;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAOSkuOptionValueImpl() {
    }

    public DAOSkuOptionValueImpl(Long clock, Date lastUpdate, Boolean live) {
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdOptionValueBinding() {
        return idOptionValueBinding;
    }

    @Override
    public String getIdSku() {
        return idSku;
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
