package com.torvifen.cassanova.bl.printer.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import model.PrinterModel;

/**
 * Printer as the backend syncs it; its fields mirror the stored row (DAOPrinterImpl).
 */
public interface Printer extends Parcelable, SynchronizedEntity {

    String getDescription();

    Printer setDescription(String description);

    PrinterModel getModel();

    Printer setModel(PrinterModel model);

    String getConfig();

    Printer setConfig(String config);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
