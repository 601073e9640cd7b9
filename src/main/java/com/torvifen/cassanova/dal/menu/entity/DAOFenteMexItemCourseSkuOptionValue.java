package com.torvifen.cassanova.dal.menu.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;

/**
 * A row of parked_bill_item_course_sku_option_value: an option value of a parked item's course SKU, with its price.
 */
public interface DAOFenteMexItemCourseSkuOptionValue extends DAOSynchronizedEntity {

    String getId();

    String getIdFenteMexItemCourseSku();

    String getIdOptionValue();

    BigDecimal getPrice();
}
