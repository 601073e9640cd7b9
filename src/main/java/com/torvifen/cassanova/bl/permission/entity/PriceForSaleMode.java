package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * The price of an item in one sales mode, before and after a price change.
 */
public interface PriceForSaleMode extends Parcelable {

    String getIdSalesMode();

    PriceForSaleMode setIdSalesMode(String idSalesMode);

    String getSalesModeName();

    PriceForSaleMode setSalesModeName(String salesModeName);

    BigDecimal getOldPrice();

    PriceForSaleMode setOldPrice(BigDecimal oldPrice);

    BigDecimal getNewPrice();

    PriceForSaleMode setNewPrice(BigDecimal newPrice);

}
