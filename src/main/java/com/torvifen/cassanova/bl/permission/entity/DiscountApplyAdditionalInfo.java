/*
 * Fields a role log keeps for a discount entered by hand on a bill row: the new variation as an
 * amount and as a percentage, the row's item and category, a preset description, a subtotal flag,
 * and the bill's id, type, date, number, table and order code. FixedDiscountApplyAdditionalInfo
 * extends it with a variation type. Setters return this interface for chaining.
 */
package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * What a role log records about a discount applied by hand to a bill row: the new variation, the row and the bill.
 */
public interface DiscountApplyAdditionalInfo extends Parcelable {

    BigDecimal getVariationNew();

    DiscountApplyAdditionalInfo setVariationNew(BigDecimal variationNew);

    BigDecimal getPercentageVariationNew();

    DiscountApplyAdditionalInfo setPercentageVariationNew(BigDecimal percentageVariationNew);

    String getIdCategory();

    DiscountApplyAdditionalInfo setIdCategory(String idCategory);

    String getIdItem();

    DiscountApplyAdditionalInfo setIdItem(String idItem);

    String getItemName();

    DiscountApplyAdditionalInfo setItemName(String itemName);

    String getPresetVariationDescription();

    DiscountApplyAdditionalInfo setPresetVariationDescription(String presetVariationDescription);

    /**
     * subtotal is a boxed Boolean, so callers must handle null as well as true and false.
     */
    Boolean getSubtotal();

    DiscountApplyAdditionalInfo setSubtotal(Boolean subtotal);

    String getIdBill();

    DiscountApplyAdditionalInfo setIdBill(String idBill);

    String getBillType();

    DiscountApplyAdditionalInfo setBillType(String billType);

    Date getBillDate();

    DiscountApplyAdditionalInfo setBillDate(Date billDate);

    String getBillNumber();

    DiscountApplyAdditionalInfo setBillNumber(String billNumber);

    String getTableName();

    DiscountApplyAdditionalInfo setTableName(String tableName);

    String getOrderCode();

    DiscountApplyAdditionalInfo setOrderCode(String orderCode);
}
