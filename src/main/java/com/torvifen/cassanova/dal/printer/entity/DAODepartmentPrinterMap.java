package com.torvifen.cassanova.dal.printer.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * Maps a department to the printer that prints it.
 */
public interface DAODepartmentPrinterMap extends DAOSynchronizedEntity {

    String getId();

    /** The sync re-keys a row that binds the same pair to the incoming map's id. */
    void setId(String id);

    String getIdDepartment();

    String getIdPrinter();

    String getValue();
}
