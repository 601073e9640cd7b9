/*
 * Carries one row made of its own id, the two reference ids idOptionValue and idFenteMexItem, and
 * two BigDecimal amounts, and returns each one unchanged through the DAOFenteMexItemOptionValue
 * getters.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOFenteMexItemOptionValue;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOFenteMexItemOptionValueImpl extends DAOSynchronizedEntityImpl implements DAOFenteMexItemOptionValue {

    public String id;
    public String idOptionValue;
    public String idFenteMexItem;
    public BigDecimal price;
    public BigDecimal percentagePrice;

    public DAOFenteMexItemOptionValueImpl() {
    }

    /**
     * Only the synchronization values are set here; id, both reference ids and both amounts stay
     * null until they are assigned directly on the public fields.
     */
    public DAOFenteMexItemOptionValueImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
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
}
