package com.torvifen.cassanova.app.bl.billutils.entity;

import com.torvifen.cassanova.bl.items.entity.Tax;
import java.math.BigDecimal;
import java.util.List;

/**
 * A tax rate's amount, with its departments, while discounts are spread over the taxes.
 */
public interface TaxTmpAmountData extends TmpAmountData {

    Tax getTax();

    void setTax(Tax tax);

    List<DepartmentTmpAmountData> getDepartments();

    void setDepartments(List<DepartmentTmpAmountData> departments);

}
