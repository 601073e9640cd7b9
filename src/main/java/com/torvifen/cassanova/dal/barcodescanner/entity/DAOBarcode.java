package com.torvifen.cassanova.dal.barcodescanner.entity;

import android.os.Parcelable;

import app.barcode.model.BarcodeType;

import com.google.zxing.BarcodeFormat;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the barcode table: one code of a sku.
 */
public interface DAOBarcode extends Parcelable, DAOSynchronizedEntity {

    String getId();

    String getValue();

    Boolean getEnableForSale();

    BarcodeType getBarcodeType();

    BarcodeFormat getBarcodeFormat();

    String getIdSku();

    Boolean getLocal();

    String getIdSupplier();
}
