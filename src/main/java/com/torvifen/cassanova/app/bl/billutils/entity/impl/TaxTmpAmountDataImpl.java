/*
 * Mutable holder of a tax, an amount, a distributed value and the per-department entries of the
 * same kind; fields are only stored and returned, and no sum is kept in step with the department
 * entries.
 */
package com.torvifen.cassanova.app.bl.billutils.entity.impl;

import com.torvifen.cassanova.app.bl.billutils.entity.*;
import com.torvifen.cassanova.bl.items.entity.Tax;
import java.math.BigDecimal;
import java.util.List;

/**
 * In-memory TaxTmpAmountData.
 */
public class TaxTmpAmountDataImpl implements TaxTmpAmountData {

    private BigDecimal mAmount;

    private BigDecimal mDistributed;

    private Tax mTax;

    private List<DepartmentTmpAmountData> mDepartments;

    public TaxTmpAmountDataImpl() {

    }

    /**
     * Sets only the amount; tax, distributed and departments stay null until their setters run, so
     * getDepartments right after construction returns null, not an empty list.
     */
    public TaxTmpAmountDataImpl(BigDecimal amount) {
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

    public Tax getTax() {
        return mTax;
    }

    public void setTax(Tax tax) {
        mTax = tax;
    }

    public List<DepartmentTmpAmountData> getDepartments() {
        return mDepartments;
    }

    public void setDepartments(List<DepartmentTmpAmountData> departments) {
        mDepartments = departments;
    }

}
