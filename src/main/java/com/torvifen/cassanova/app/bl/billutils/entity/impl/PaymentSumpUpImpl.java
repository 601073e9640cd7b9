/*
 * Mutable holder of one payment's three amounts plus a list of per-department summaries; the
 * no-argument constructor leaves every field null and each setter simply overwrites one field.
 */
package com.torvifen.cassanova.app.bl.billutils.entity.impl;

import com.torvifen.cassanova.app.bl.billutils.entity.*;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import java.math.BigDecimal;
import java.util.List;

/**
 * In-memory PaymentSumpUp.
 */
public class PaymentSumpUpImpl implements PaymentSumpUp {

    private Payment mPayment;

    private BigDecimal mTotalAmount;

    private BigDecimal mTotalTaxable;

    private BigDecimal mTotalTaxed;

    /**
     * The setter keeps the caller's list reference and the getter hands the same list back, so
     * adding to either list also changes this object's departments.
     */
    private List<DepartmentSumpUp> mDepartments;

    public PaymentSumpUpImpl() {

    }

    public Payment getPayment() {
        return mPayment;
    }

    public void setPayment(Payment payment) {
        mPayment = payment;
    }

    public BigDecimal getTotalAmount() {
        return mTotalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        mTotalAmount = totalAmount;
    }

    public BigDecimal getTotalTaxable() {
        return mTotalTaxable;
    }

    public void setTotalTaxable(BigDecimal totalTaxable) {
        mTotalTaxable = totalTaxable;
    }

    public BigDecimal getTotalTaxed() {
        return mTotalTaxed;
    }

    public void setTotalTaxed(BigDecimal totalTaxed) {
        mTotalTaxed = totalTaxed;
    }

    public List<DepartmentSumpUp> getDepartments() {
        return mDepartments;
    }

    public void setDepartments(List<DepartmentSumpUp> departments) {
        mDepartments = departments;
    }

}
