package com.torvifen.cassanova.dal.menu.entity.impl;

import com.torvifen.cassanova.dal.menu.entity.DAOBillItemCourseSkuOptionValue;
import java.math.BigDecimal;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOBillItemCourseSkuOptionValueImpl implements DAOBillItemCourseSkuOptionValue {

    public String id;
    public String idBillItemCourseSku;
    public String idOptionValue;
    public BigDecimal price;

    public DAOBillItemCourseSkuOptionValueImpl() {
    }

    /** The flags argument is unused; the reader builds its rows through this form. */
    public DAOBillItemCourseSkuOptionValueImpl(int flags) {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdBillItemCourseSku() {
        return idBillItemCourseSku;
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
