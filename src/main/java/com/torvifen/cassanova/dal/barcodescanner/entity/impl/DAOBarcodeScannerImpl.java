/*
 * Holds one barcode_scanner row built in a single step. The constructor takes the five scanner
 * values followed by clock, lastUpdate and live. It passes the last three to
 * DAOSynchronizedEntityImpl and stores the rest in public fields, which the getters return
 * unchanged. There is no no-argument constructor, so every instance gets all eight values, and any
 * of them may be null.
 */
package com.torvifen.cassanova.dal.barcodescanner.entity.impl;

import app.barcode.model.BarcodeScannerModel;
import com.torvifen.cassanova.dal.barcodescanner.entity.DAOBarcodeScanner;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * A row of barcode_scanner as BarcodeScannerRetriever reads it and BarcodeScannerWriter writes it.
 */
public class DAOBarcodeScannerImpl extends DAOSynchronizedEntityImpl implements DAOBarcodeScanner {

    public String id;
    public String description;
    public BarcodeScannerModel model;
    public String config;
    public Boolean active;

    public DAOBarcodeScannerImpl(String id, String description, BarcodeScannerModel model, String config, Boolean active,
            Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.description = description;
        this.model = model;
        this.config = config;
        this.active = active;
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
    public BarcodeScannerModel getModel() {
        return model;
    }

    @Override
    public String getConfig() {
        return config;
    }

    @Override
    public Boolean getActive() {
        return active;
    }
}
