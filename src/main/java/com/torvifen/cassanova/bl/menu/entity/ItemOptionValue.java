package com.torvifen.cassanova.bl.menu.entity;

import com.torvifen.cassanova.bl.items.entity.OptionValue;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;

/**
 * An option value chosen on a row, with its price: what an order row's option value and a bill
 * course row's option value have in common.
 */
public interface ItemOptionValue extends SynchronizedEntity {

    String getIdOptionValue();

    ItemOptionValue setIdOptionValue(String idOptionValue);

    BigDecimal getPrice();

    ItemOptionValue setPrice(BigDecimal price);

    OptionValue getOptionValue();

    ItemOptionValue setOptionValue(OptionValue optionValue);
}
