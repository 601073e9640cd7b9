/*
 * Read-only view with getters only. Every value is a reference type and can be null.
 */
package com.torvifen.cassanova.dal.barcodescanner.entity;

import app.barcode.model.BarcodeScannerModel;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the barcode_scanner table.
 */
public interface DAOBarcodeScanner extends DAOSynchronizedEntity {

    String getId();

    String getDescription();

    BarcodeScannerModel getModel();

    String getConfig();

    Boolean getActive();
}
