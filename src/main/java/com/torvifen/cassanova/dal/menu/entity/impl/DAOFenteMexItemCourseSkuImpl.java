/*
 * Holds one parked bill item's course SKU row as public fields behind the DAOFenteMexItemCourseSku
 * getters. It extends DAOSynchronizedEntityImpl, so unlike DAOBillItemCourseSkuImpl it carries
 * sync metadata. It has no stock or outgoing movement ids. Rows come from readers assigning fields
 * or from the full constructor, and each getter returns its field unchanged.
 */
package com.torvifen.cassanova.dal.menu.entity.impl;

import com.torvifen.cassanova.dal.menu.entity.DAOFenteMexItemCourseSku;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOFenteMexItemCourseSkuImpl extends DAOSynchronizedEntityImpl implements DAOFenteMexItemCourseSku {

    public String id;
    /**
     * Links the row to its parked bill item, where the non-parked counterpart uses idBillItem.
     */
    public String idFenteMexItem;
    public String idCourse;
    public String idSku;
    public String idItem;
    public String idCategory;
    public String idDepartment;
    public String idTax;
    /**
     * Quantity, price, component price and multiplier are independent values; no getter computes
     * one from the others.
     */
    public BigDecimal quantity;
    public BigDecimal price;
    public BigDecimal componentPrice;
    public BigDecimal multiplier;

    public DAOFenteMexItemCourseSkuImpl() {
    }

    public DAOFenteMexItemCourseSkuImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    /**
     * Argument order follows the fields, with sync metadata last. Component price comes before
     * multiplier here, the reverse of the field order in DAOBillItemCourseSkuImpl, and eight
     * leading String parameters can be swapped without a compile error.
     */
    public DAOFenteMexItemCourseSkuImpl(String id, String idFenteMexItem, String idCourse, String idSku, String idItem, String idCategory, String idDepartment, String idTax, BigDecimal quantity, BigDecimal price, BigDecimal componentPrice, BigDecimal multiplier, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.idFenteMexItem = idFenteMexItem;
        this.idCourse = idCourse;
        this.idSku = idSku;
        this.idItem = idItem;
        this.idCategory = idCategory;
        this.idDepartment = idDepartment;
        this.idTax = idTax;
        this.quantity = quantity;
        this.price = price;
        this.componentPrice = componentPrice;
        this.multiplier = multiplier;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdFenteMexItem() {
        return idFenteMexItem;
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
    public BigDecimal getQuantity() {
        return quantity;
    }

    @Override
    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public BigDecimal getComponentPrice() {
        return componentPrice;
    }

    @Override
    public BigDecimal getMultiplier() {
        return multiplier;
    }
}
