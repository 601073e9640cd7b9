/*
 * Holds one department-to-printer map row as public fields returned by the DAODepartmentPrinterMap
 * getters; setId lets a caller change the key after the row is built.
 */
package com.torvifen.cassanova.dal.printer.entity.impl;

import com.torvifen.cassanova.dal.printer.entity.DAODepartmentPrinterMap;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAODepartmentPrinterMapImpl extends DAOSynchronizedEntityImpl implements DAODepartmentPrinterMap {

    public String id;
    public String idDepartment;
    public String idPrinter;
    public String value;

    public DAODepartmentPrinterMapImpl() {
    }

    public DAODepartmentPrinterMapImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Only the id changes; idDepartment, idPrinter, value and the sync state stay as they were, so
     * the re-keyed object still describes the same pair.
     */
    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getIdDepartment() {
        return idDepartment;
    }

    @Override
    public String getIdPrinter() {
        return idPrinter;
    }

    @Override
    public String getValue() {
        return value;
    }
}
