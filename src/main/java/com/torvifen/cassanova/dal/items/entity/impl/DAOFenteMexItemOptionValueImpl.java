package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOFenteMexItemOptionValue;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOFenteMexItemOptionValueImpl implements DAOFenteMexItemOptionValue {

    public String id;
    public String idOptionValue;
    public String idFenteMexItem;
    public BigDecimal price;
    public BigDecimal percentagePrice;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAOFenteMexItemOptionValueImpl() {
    }

    public DAOFenteMexItemOptionValueImpl(Long clock, Date lastUpdate, Boolean live) {
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdOptionValue() {
        return idOptionValue;
    }

    @Override
    public String getIdFenteMexItem() {
        return idFenteMexItem;
    }

    @Override
    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public BigDecimal getPercentagePrice() {
        return percentagePrice;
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
