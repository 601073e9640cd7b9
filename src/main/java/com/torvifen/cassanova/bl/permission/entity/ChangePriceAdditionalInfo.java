package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;
import java.util.List;

/**
 * What a role log records about a change price action granted by permission.
 */
public interface ChangePriceAdditionalInfo extends Parcelable {

    String getIdItem();

    String getItemName();

    List<PriceForSaleMode> getPricesForSalesMode();

    ChangePriceAdditionalInfo setIdItem(String idItem);

    ChangePriceAdditionalInfo setItemName(String itemName);

    ChangePriceAdditionalInfo setPricesForSalesMode(List<PriceForSaleMode> pricesForSalesMode);

}
