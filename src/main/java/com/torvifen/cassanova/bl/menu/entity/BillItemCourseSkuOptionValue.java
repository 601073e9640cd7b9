/*
 * Ties a chosen option value and its price to one BillItemCourseSku through idBillItemCourseSku.
 * It is also an ItemOptionValue, so code written against that interface can handle it.
 */
package com.torvifen.cassanova.bl.menu.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.OptionValue;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * An option value chosen for the SKU of a course of a menu bill item, with its price.
 */
public interface BillItemCourseSkuOptionValue extends Parcelable, SynchronizedEntity, ItemOptionValue {

    String getIdBillItemCourseSku();

    BillItemCourseSkuOptionValue setIdBillItemCourseSku(String idBillItemCourseSku);

    /**
     * These members redeclare ItemOptionValue's, narrowing the setter return types (setId
     * included) to this interface, so a chain started here keeps its type.
     */
    String getIdOptionValue();

    BillItemCourseSkuOptionValue setIdOptionValue(String idOptionValue);

    BigDecimal getPrice();

    BillItemCourseSkuOptionValue setPrice(BigDecimal price);

    OptionValue getOptionValue();

    BillItemCourseSkuOptionValue setOptionValue(OptionValue optionValue);

    @Override
    String getId();

    @Override
    BillItemCourseSkuOptionValue setId(String id);

}
