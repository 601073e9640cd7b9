/*
 * Holds one option value of a parked item's course SKU as public fields behind the
 * DAOFenteMexItemCourseSkuOptionValue getters. Sync metadata is inherited, and the getters return
 * fields unchanged.
 */
package com.torvifen.cassanova.dal.menu.entity.impl;

import com.torvifen.cassanova.dal.menu.entity.DAOFenteMexItemCourseSkuOptionValue;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOFenteMexItemCourseSkuOptionValueImpl extends DAOSynchronizedEntityImpl implements DAOFenteMexItemCourseSkuOptionValue {

    public String id;
    /**
     * Parent key pointing to the id of a DAOFenteMexItemCourseSku row.
     */
    public String idFenteMexItemCourseSku;
    public String idOptionValue;
    public BigDecimal price;

    public DAOFenteMexItemCourseSkuOptionValueImpl() {
    }

    /**
     * Sets only the sync metadata; the row's own fields start null.
     */
    public DAOFenteMexItemCourseSkuOptionValueImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdFenteMexItemCourseSku() {
        return idFenteMexItemCourseSku;
    }

    @Override
    public String getIdOptionValue() {
        return idOptionValue;
    }

    @Override
    public BigDecimal getPrice() {
        return price;
    }
}
