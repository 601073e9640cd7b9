/*
 * Declares an option value priced for one item of this kind as a parcelable, synchronized entity.
 * It links an option value id to that item's id and carries both an absolute price and a
 * percentage price. Setters return the interface for chaining, except setId.
 */
package com.torvifen.cassanova.bl.items.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fente mex item option value as the backend syncs it; its fields mirror the stored row (DAOFenteMexItemOptionValueImpl).
 */
public interface FenteMexItemOptionValue extends Parcelable, SynchronizedEntity {

    String getIdOptionValue();

    FenteMexItemOptionValue setIdOptionValue(String idOptionValue);

    String getIdFenteMexItem();

    FenteMexItemOptionValue setIdFenteMexItem(String idFenteMexItem);

    /**
     * Both price forms are independent nullable BigDecimal fields; nothing here says which one
     * applies when both are set.
     */
    BigDecimal getPrice();

    FenteMexItemOptionValue setPrice(BigDecimal price);

    BigDecimal getPercentagePrice();

    FenteMexItemOptionValue setPercentagePrice(BigDecimal percentagePrice);

    @Override
    String getId();

    /**
     * Returns BaseEntity, so a chain must cast before calling further setters.
     */
    @Override
    BaseEntity setId(String id);

}
