/*
 * Declares the option value picked for a bill row as a parcelable, synchronized entity. It pairs
 * an option value id with a bill item id and carries both an absolute price and a percentage
 * price. Each setter returns the same interface, so values can be set in one chain.
 */
package com.torvifen.cassanova.bl.items.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.OptionValue;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * An option value chosen for a bill row, with its price or percentage price.
 */
public interface BillItemOptionValue extends Parcelable, SynchronizedEntity {

    String getIdOptionValue();

    BillItemOptionValue setIdOptionValue(String idOptionValue);

    String getIdBillItem();

    BillItemOptionValue setIdBillItem(String idBillItem);

    BigDecimal getPrice();

    BillItemOptionValue setPrice(BigDecimal price);

    BigDecimal getPercentagePrice();

    BillItemOptionValue setPercentagePrice(BigDecimal percentagePrice);

    /**
     * Holds the OptionValue object next to its id from getIdOptionValue. Nothing here ties the two
     * together, so a caller that changes one has to keep the other matching.
     */
    OptionValue getOptionValue();

    BillItemOptionValue setOptionValue(OptionValue optionValue);

    @Override
    String getId();

    /**
     * Narrows the inherited setId result to BillItemOptionValue, so the id can be set in the
     * middle of a setter chain.
     */
    @Override
    BillItemOptionValue setId(String id);

}
