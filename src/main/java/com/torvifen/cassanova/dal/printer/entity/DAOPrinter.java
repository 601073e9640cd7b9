package com.torvifen.cassanova.dal.printer.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import model.PrinterModel;

/**
 * A configured printer: its description, model and configuration text.
 */
public interface DAOPrinter extends DAOSynchronizedEntity {

    String getId();

    String getDescription();

    PrinterModel getModel();

    String getConfig();
}
