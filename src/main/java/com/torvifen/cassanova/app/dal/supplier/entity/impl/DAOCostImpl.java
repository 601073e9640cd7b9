/*
 * Holds one cost row: the amount a supplier charges, four variation values, and the item, SKU,
 * supplier and department it refers to. The sync-only constructor leaves all of these null, and a
 * reader fills them through the public fields; nothing here derives cost from the variations or
 * checks their values.
 */
package com.torvifen.cassanova.app.dal.supplier.entity.impl;

import com.torvifen.cassanova.app.dal.supplier.entity.DAOCost;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOCostImpl extends DAOSynchronizedEntityImpl implements DAOCost {

    public String id;
    /**
     * Both idItem and idSku are fields; no code here requires one, both or neither to be set.
     */
    public String idItem;
    public String idSku;
    public String idSupplier;
    /**
     * These BigDecimal values may be null when a column was not read, so sums over them need a
     * null check first.
     */
    public BigDecimal cost;
    public BigDecimal variation1;
    public BigDecimal variation2;
    public BigDecimal variation3;
    public BigDecimal variation4;
    public Boolean local;
    public String idDepartment;

    public DAOCostImpl() {
    }

    public DAOCostImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public String getIdSku() {
        return idSku;
    }

    @Override
    public String getIdSupplier() {
        return idSupplier;
    }

    @Override
    public BigDecimal getCost() {
        return cost;
    }

    @Override
    public BigDecimal getVariation1() {
        return variation1;
    }

    @Override
    public BigDecimal getVariation2() {
        return variation2;
    }

    @Override
    public BigDecimal getVariation3() {
        return variation3;
    }

    @Override
    public BigDecimal getVariation4() {
        return variation4;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public String getIdDepartment() {
        return idDepartment;
    }
}
