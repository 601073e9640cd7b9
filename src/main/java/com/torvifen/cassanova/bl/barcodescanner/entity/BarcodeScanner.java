/*
 * Declares a barcode scanner with description, model, configuration string and active flag, on top
 * of the sync fields of SynchronizedEntity.
 */
package com.torvifen.cassanova.bl.barcodescanner.entity;

import android.os.Parcelable;
import app.barcode.model.BarcodeScannerModel;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A barcode scanner as the backend syncs it; fields mirror the barcode_scanner row (DAOBarcodeScannerImpl).
 */
public interface BarcodeScanner extends Parcelable, SynchronizedEntity {

    String getDescription();

    BarcodeScanner setDescription(String description);

    BarcodeScannerModel getModel();

    BarcodeScanner setModel(BarcodeScannerModel model);

    String getConfig();

    BarcodeScanner setConfig(String config);

    Boolean getActive();

    BarcodeScanner setActive(Boolean active);

    /**
     * These overrides narrow the inherited sync setters to return BarcodeScanner so chains keep
     * that type; setIdSalesPoint is not narrowed, so call it last.
     */
    @Override
    BarcodeScanner setClock(Long clock);

    @Override
    BarcodeScanner setLastUpdate(Date lastUpdate);

    @Override
    BarcodeScanner setLive(Boolean live);

    @Override
    BarcodeScanner setId(String id);

}
