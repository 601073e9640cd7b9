/*
 * Mutable option value row for an order item: five public fields with plain getters, plus the
 * parent's synchronization state.
 */
package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAOOrderItemOptionValue;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOrderItemOptionValueImpl extends DAOSynchronizedEntityImpl implements DAOOrderItemOptionValue {

    public String id;
    public String idOrderItem;
    public String idOptionValue;
    /**
     * A fixed price and a percentage price are held separately, and either may be null.
     */
    public BigDecimal price;
    public BigDecimal percentagePrice;

    public DAOOrderItemOptionValueImpl() {
    }

    /**
     * Sets only the synchronization values. The id, both links and both prices stay null until
     * callers assign them.
     */
    public DAOOrderItemOptionValueImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdOrderItem() {
        return idOrderItem;
    }

    @Override
    public String getIdOptionValue() {
        return idOptionValue;
    }

    @Override
    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public BigDecimal getPercentagePrice() {
        return percentagePrice;
    }
}
