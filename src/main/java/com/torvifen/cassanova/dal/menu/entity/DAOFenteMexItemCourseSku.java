package com.torvifen.cassanova.dal.menu.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;

/**
 * A row of parked_bill_item_course_sku: the SKU chosen for a course of a parked bill item's menu.
 */
public interface DAOFenteMexItemCourseSku extends DAOSynchronizedEntity {

    String getId();

    String getIdFenteMexItem();

    String getIdCourse();

    String getIdSku();

    String getIdItem();

    String getIdCategory();

    String getIdDepartment();

    String getIdTax();

    BigDecimal getQuantity();

    BigDecimal getPrice();

    BigDecimal getComponentPrice();

    BigDecimal getMultiplier();
}
