/*
 * Mutable holder for a bill row's amount while a discount is spread over the rows. Amount and
 * distributed come from TmpAmountData, and the row and base amount come from
 * BillItemTmpAmountData. Each getter returns what its setter stored.
 */
package com.torvifen.cassanova.app.bl.billutils.entity.impl;

import com.torvifen.cassanova.app.bl.billutils.entity.*;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import java.math.BigDecimal;
import java.util.List;

/**
 * In-memory BillItemTmpAmountData.
 */
public class BillItemTmpAmountDataImpl implements BillItemTmpAmountData {

    private BigDecimal mAmount;

    /**
     * Null until setDistributed is called; neither constructor sets it.
     */
    private BigDecimal mDistributed;

    private BillItem mItem;

    private BigDecimal mBaseAmount;

    public BillItemTmpAmountDataImpl() {

    }

    /**
     * Sets only the amount; the row, base amount and distributed share stay null.
     */
    public BillItemTmpAmountDataImpl(BigDecimal amount) {
        mAmount = amount;
    }

    public BigDecimal getAmount() {
        return mAmount;
    }

    public void setAmount(BigDecimal amount) {
        mAmount = amount;
    }

    public BigDecimal getDistributed() {
        return mDistributed;
    }

    public void setDistributed(BigDecimal distributed) {
        mDistributed = distributed;
    }

    public BillItem getItem() {
        return mItem;
    }

    public void setItem(BillItem item) {
        mItem = item;
    }

    public BigDecimal getBaseAmount() {
        return mBaseAmount;
    }

    public void setBaseAmount(BigDecimal baseAmount) {
        mBaseAmount = baseAmount;
    }

}
