package com.torvifen.cassanova.dal.menu.entity;

import java.math.BigDecimal;

/**
 * A row of bill_item_course_sku: the SKU chosen for a course of a menu bill item.
 */
public interface DAOBillItemCourseSku {

    String getId();

    String getIdBillItem();

    String getIdCourse();

    String getIdSku();

    String getIdItem();

    String getIdCategory();

    String getIdDepartment();

    String getIdTax();

    String getIdStockMovement();

    BigDecimal getQuantity();

    BigDecimal getPrice();

    BigDecimal getMultiplier();

    BigDecimal getComponentPrice();

    String getIdOutgoingMovement();
}
