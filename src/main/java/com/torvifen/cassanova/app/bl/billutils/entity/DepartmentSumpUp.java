package com.torvifen.cassanova.app.bl.billutils.entity;

import com.torvifen.cassanova.bl.items.entity.Department;
import java.math.BigDecimal;
import java.util.List;

/**
 * A department's line of the tax summary: total, taxable and tax amounts.
 */
public interface DepartmentSumpUp {

    Department getDepartment();

    void setDepartment(Department department);

    BigDecimal getTotalAmount();

    void setTotalAmount(BigDecimal totalAmount);

    BigDecimal getTotalTaxable();

    void setTotalTaxable(BigDecimal totalTaxable);

    BigDecimal getTotalTaxed();

    void setTotalTaxed(BigDecimal totalTaxed);

}
