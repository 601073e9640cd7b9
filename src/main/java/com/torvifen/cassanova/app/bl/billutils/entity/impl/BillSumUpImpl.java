/*
 * Holds a bill's totals and its per-tax breakdown; the setters store values and list references as
 * given, and getTotal derives the grand total from the net and tax totals on each call.
 */
package com.torvifen.cassanova.app.bl.billutils.entity.impl;

import com.torvifen.cassanova.app.bl.billutils.entity.*;
import java.math.BigDecimal;
import java.util.List;

/**
 * In-memory BillSumUp.
 */
public class BillSumUpImpl implements BillSumUp {

    private List<TaxSumUp> mTaxesSumUp;

    private BigDecimal mNetTotal;

    private BigDecimal mTaxTotal;

    public BillSumUpImpl() {

    }

    public List<TaxSumUp> getTaxesSumUp() {
        return mTaxesSumUp;
    }

    public void setTaxesSumUp(List<TaxSumUp> taxesSumUp) {
        mTaxesSumUp = taxesSumUp;
    }

    public BigDecimal getNetTotal() {
        return mNetTotal;
    }

    public void setNetTotal(BigDecimal netTotal) {
        mNetTotal = netTotal;
    }

    public BigDecimal getTaxTotal() {
        return mTaxTotal;
    }

    public void setTaxTotal(BigDecimal taxTotal) {
        mTaxTotal = taxTotal;
    }

    /**
     * Both totals must be set first: the constructor leaves them null, and add throws
     * NullPointerException if either one is null. A net of 10.00 and a tax of 2.20 give 12.20.
     */
    public BigDecimal getTotal() {
        return mNetTotal.add(mTaxTotal);
    }

}
