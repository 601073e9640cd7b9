package com.torvifen.cassanova.app.bl.billutils.entity;

import com.torvifen.cassanova.bl.items.entity.Department;
import java.math.BigDecimal;
import java.util.List;

/**
 * A department's amount while discounts and payments are spread over the departments.
 */
public interface DepartmentTmpAmountData extends TmpAmountData {

    Department getDepartment();

    void setDepartment(Department department);

}
