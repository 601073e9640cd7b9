package com.torvifen.cassanova.bl.menu.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.OptionValue;
import java.math.BigDecimal;
import java.util.Date;

/**
 * An option value of a parked item's course SKU, with its price; its fields mirror the stored row (DAOFenteMexItemCourseSkuOptionValue). The option value itself is filled by the loader, not read from JSON.
 */
public interface FenteMexItemCourseSkuOptionValue extends Parcelable, SynchronizedEntity {

    String getIdFenteMexItemCourseSku();

    FenteMexItemCourseSkuOptionValue setIdFenteMexItemCourseSku(String idFenteMexItemCourseSku);

    String getIdOptionValue();

    FenteMexItemCourseSkuOptionValue setIdOptionValue(String idOptionValue);

    BigDecimal getPrice();

    FenteMexItemCourseSkuOptionValue setPrice(BigDecimal price);

    OptionValue getOptionValue();

    FenteMexItemCourseSkuOptionValue setOptionValue(OptionValue optionValue);

    @Override
    FenteMexItemCourseSkuOptionValue setId(String id);

    @Override
    FenteMexItemCourseSkuOptionValue setClock(Long clock);

    @Override
    FenteMexItemCourseSkuOptionValue setLastUpdate(Date lastUpdate);

    @Override
    FenteMexItemCourseSkuOptionValue setLive(Boolean live);

    @Override
    FenteMexItemCourseSkuOptionValue setIdSalesPoint(Long idSalesPoint);
}
