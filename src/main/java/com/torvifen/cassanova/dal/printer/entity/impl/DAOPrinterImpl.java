/*
 * Holds one printer row as public fields returned unchanged by the DAOPrinter getters, with the
 * sync state handed to the superclass.
 */
package com.torvifen.cassanova.dal.printer.entity.impl;

import com.torvifen.cassanova.dal.printer.entity.DAOPrinter;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;
import model.PrinterModel;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOPrinterImpl extends DAOSynchronizedEntityImpl implements DAOPrinter {

    public String id;
    public String description;
    /**
     * A PrinterModel value, null when the column was not read.
     */
    public PrinterModel model;
    /**
     * Kept as raw text; nothing here parses it or checks that it suits model.
     */
    public String config;

    public DAOPrinterImpl() {
    }

    public DAOPrinterImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public PrinterModel getModel() {
        return model;
    }

    @Override
    public String getConfig() {
        return config;
    }
}
