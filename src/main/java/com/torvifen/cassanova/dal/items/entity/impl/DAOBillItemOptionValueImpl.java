/*
 * Links an option-value id to a bill-item id with a price and a percentage price, on top of the
 * sync fields of DAOSynchronizedEntityImpl.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOBillItemOptionValue;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOBillItemOptionValueImpl extends DAOSynchronizedEntityImpl implements DAOBillItemOptionValue {

    public String id;
    public String idOptionValue;
    public String idBillItem;
    /**
     * Both price fields may be set at once; nothing here chooses one over the other.
     */
    public BigDecimal price;
    public BigDecimal percentagePrice;

    /**
     * The only constructor, so the inherited sync values are whatever the implicit no-argument
     * DAOSynchronizedEntityImpl constructor leaves.
     */
    public DAOBillItemOptionValueImpl() {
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
    public String getIdBillItem() {
        return idBillItem;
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
