package com.torvifen.cassanova.app.bl.billutils.entity;

import com.torvifen.cassanova.bl.payment.entity.Payment;
import java.math.BigDecimal;
import java.util.List;

/**
 * A payment's share of one tax rate in the tax summary, by department.
 */
public interface PaymentSumpUp {

    Payment getPayment();

    void setPayment(Payment payment);

    BigDecimal getTotalAmount();

    void setTotalAmount(BigDecimal totalAmount);

    BigDecimal getTotalTaxable();

    void setTotalTaxable(BigDecimal totalTaxable);

    BigDecimal getTotalTaxed();

    void setTotalTaxed(BigDecimal totalTaxed);

    List<DepartmentSumpUp> getDepartments();

    void setDepartments(List<DepartmentSumpUp> departments);

}
