/*
 * Mutable holder of one department's three amounts; it is filled either at once through the
 * four-argument constructor or field by field through the setters, with no check or arithmetic on
 * any value.
 */
package com.torvifen.cassanova.app.bl.billutils.entity.impl;

import com.torvifen.cassanova.app.bl.billutils.entity.*;
import com.torvifen.cassanova.bl.items.entity.Department;
import java.math.BigDecimal;
import java.util.List;

/**
 * In-memory DepartmentSumpUp.
 */
public class DepartmentSumpUpImpl implements DepartmentSumpUp {

    private Department mDepartment;

    private BigDecimal mTotalAmount;

    private BigDecimal mTotalTaxable;

    private BigDecimal mTotalTaxed;

    /**
     * Leaves the department and all three amounts null until the setters run.
     */
    public DepartmentSumpUpImpl() {

    }

    /**
     * Arguments go in the order department, amount, taxable, taxed; the three BigDecimal
     * parameters share a type, so swapping two of them still compiles.
     */
    public DepartmentSumpUpImpl(Department department, BigDecimal totalAmount, BigDecimal totalTaxable, BigDecimal totalTaxed) {
        mDepartment = department;
        mTotalAmount = totalAmount;
        mTotalTaxable = totalTaxable;
        mTotalTaxed = totalTaxed;
    }

    public Department getDepartment() {
        return mDepartment;
    }

    public void setDepartment(Department department) {
        mDepartment = department;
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

}
