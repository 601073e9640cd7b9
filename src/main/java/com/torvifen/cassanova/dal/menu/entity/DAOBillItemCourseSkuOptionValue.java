package com.torvifen.cassanova.dal.menu.entity;

import java.math.BigDecimal;

/**
 * A row of bill_item_course_sku_option_value: an option value of a menu bill item's course SKU, with its price.
 */
public interface DAOBillItemCourseSkuOptionValue {

    String getId();

    String getIdBillItemCourseSku();

    String getIdOptionValue();

    BigDecimal getPrice();
}
