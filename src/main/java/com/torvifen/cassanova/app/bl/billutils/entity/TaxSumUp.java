package com.torvifen.cassanova.app.bl.billutils.entity;

import com.torvifen.cassanova.bl.items.entity.Tax;
import java.math.BigDecimal;
import java.util.List;

/**
 * A tax rate's line of the tax summary: gross, net and tax amounts, by department and payment.
 */
public interface TaxSumUp {

    Tax getTax();

    void setTax(Tax tax);

    String getLabel();

    void setLabel(String label);

    BigDecimal getGrossAmount();

    void setGrossAmount(BigDecimal grossAmount);

    BigDecimal getNetAmount();

    void setNetAmount(BigDecimal netAmount);

    BigDecimal getTaxAmount();

    void setTaxAmount(BigDecimal taxAmount);

    List<DepartmentSumpUp> getDepartments();

    void setDepartments(List<DepartmentSumpUp> departments);

    List<PaymentSumpUp> getPayments();

    void setPayments(List<PaymentSumpUp> payments);

}
