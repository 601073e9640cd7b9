/*
 * Holds one bill item course SKU row as public fields behind the DAOBillItemCourseSku getters.
 * Unlike most rows in these packages, it does not extend DAOSynchronizedEntityImpl, so it carries
 * no clock, last update or live flag. Its only constructor takes no arguments, so readers fill it
 * by assigning fields.
 */
package com.torvifen.cassanova.dal.menu.entity.impl;

import com.torvifen.cassanova.dal.menu.entity.DAOBillItemCourseSku;
import java.math.BigDecimal;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOBillItemCourseSkuImpl implements DAOBillItemCourseSku {

    public String id;
    public String idBillItem;
    public String idCourse;
    public String idSku;
    public String idItem;
    public String idCategory;
    public String idDepartment;
    public String idTax;
    /**
     * Two movement ids are kept separately; either may be null, and the getters return whichever
     * was assigned.
     */
    public String idStockMovement;
    /**
     * Quantity, price, multiplier and component price are stored separately, and no getter derives
     * one from another.
     */
    public BigDecimal quantity;
    public BigDecimal price;
    public BigDecimal multiplier;
    public BigDecimal componentPrice;
    public String idOutgoingMovement;

    public DAOBillItemCourseSkuImpl() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdBillItem() {
        return idBillItem;
    }

    @Override
    public String getIdCourse() {
        return idCourse;
    }

    @Override
    public String getIdSku() {
        return idSku;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public String getIdCategory() {
        return idCategory;
    }

    @Override
    public String getIdDepartment() {
        return idDepartment;
    }

    @Override
    public String getIdTax() {
        return idTax;
    }

    @Override
    public String getIdStockMovement() {
        return idStockMovement;
    }

    @Override
    public BigDecimal getQuantity() {
        return quantity;
    }

    @Override
    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public BigDecimal getMultiplier() {
        return multiplier;
    }

    @Override
    public BigDecimal getComponentPrice() {
        return componentPrice;
    }

    @Override
    public String getIdOutgoingMovement() {
        return idOutgoingMovement;
    }

}
