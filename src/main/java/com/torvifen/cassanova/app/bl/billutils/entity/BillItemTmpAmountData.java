package com.torvifen.cassanova.app.bl.billutils.entity;

import com.torvifen.cassanova.bl.bill.entity.BillItem;
import java.math.BigDecimal;
import java.util.List;

/**
 * A bill row's amount while subtotal discounts are spread over the rows.
 */
public interface BillItemTmpAmountData extends TmpAmountData {

    BillItem getItem();

    void setItem(BillItem item);

    BigDecimal getBaseAmount();

    void setBaseAmount(BigDecimal baseAmount);

}
