/*
 * Declares a chosen option value on an order item as a fluent, parcelable, synced entity. It also
 * implements ItemOptionValue, so code written against that interface can take it directly.
 */
package com.torvifen.cassanova.bl.risto.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.OptionValue;
import com.torvifen.cassanova.bl.menu.entity.ItemOptionValue;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * An option value chosen on an order item; its fields mirror the stored row (DAOOrderItemOptionValueImpl), with the option value itself.
 */
public interface OrderItemOptionValue extends Parcelable, SynchronizedEntity, ItemOptionValue {

    String getIdOrderItem();

    OrderItemOptionValue setIdOrderItem(String idOrderItem);

    String getIdOptionValue();

    OrderItemOptionValue setIdOptionValue(String idOptionValue);

    /**
     * Price and percentagePrice are two separate BigDecimal references; the interface sets no
     * default, so either may be null.
     */
    BigDecimal getPrice();

    OrderItemOptionValue setPrice(BigDecimal price);

    BigDecimal getPercentagePrice();

    OrderItemOptionValue setPercentagePrice(BigDecimal percentagePrice);

    OptionValue getOptionValue();

    OrderItemOptionValue setOptionValue(OptionValue optionValue);

    /**
     * Redeclared with return type OrderItemOptionValue so that chains after setId, setClock and
     * the other inherited setters keep this type.
     */
    @Override
    OrderItemOptionValue setId(String id);

    @Override
    OrderItemOptionValue setClock(Long clock);

    @Override
    OrderItemOptionValue setLastUpdate(Date lastUpdate);

    @Override
    OrderItemOptionValue setLive(Boolean live);

    @Override
    OrderItemOptionValue setIdSalesPoint(Long idSalesPoint);
}
