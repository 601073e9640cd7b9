/*
 * Mutable holder pairing a department with an amount and a distributed value; nothing here relates
 * or checks the two amounts.
 */
package com.torvifen.cassanova.app.bl.billutils.entity.impl;

import com.torvifen.cassanova.app.bl.billutils.entity.*;
import com.torvifen.cassanova.bl.items.entity.Department;
import java.math.BigDecimal;
import java.util.List;

/**
 * In-memory DepartmentTmpAmountData.
 */
public class DepartmentTmpAmountDataImpl implements DepartmentTmpAmountData {

    private BigDecimal mAmount;

    private BigDecimal mDistributed;

    private Department mDepartment;

    public DepartmentTmpAmountDataImpl() {

    }

    /**
     * Sets only department and amount; mDistributed stays null, so a caller must set it before
     * doing BigDecimal arithmetic on it.
     */
    public DepartmentTmpAmountDataImpl(Department department, BigDecimal amount) {
        mDepartment = department;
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

    public Department getDepartment() {
        return mDepartment;
    }

    public void setDepartment(Department department) {
        mDepartment = department;
    }

}
