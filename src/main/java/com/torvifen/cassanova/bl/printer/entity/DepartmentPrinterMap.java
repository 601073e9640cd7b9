package com.torvifen.cassanova.bl.printer.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import com.torvifen.cassanova.bl.items.entity.Department;

/**
 * Department printer map as the backend syncs it; its fields mirror the stored row (DAODepartmentPrinterMapImpl).
 */
public interface DepartmentPrinterMap extends Parcelable, SynchronizedEntity {

    String getIdDepartment();

    DepartmentPrinterMap setIdDepartment(String idDepartment);

    String getIdPrinter();

    DepartmentPrinterMap setIdPrinter(String idPrinter);

    String getValue();

    DepartmentPrinterMap setValue(String value);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);


    /**
     * The department itself, attached by the mapping service (null when not loaded).
     */
    Department getDepartment();

    DepartmentPrinterMap setDepartment(Department department);
}
