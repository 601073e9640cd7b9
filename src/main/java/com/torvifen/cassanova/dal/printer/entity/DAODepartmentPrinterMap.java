package com.torvifen.cassanova.dal.printer.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * Maps a department to the printer that prints it.
 */
public interface DAODepartmentPrinterMap extends DAOSynchronizedEntity {

    String getId();

    String getIdDepartment();

    String getIdPrinter();

    String getValue();
}
