/*
 * Declares a sku barcode with its scanned value, sale flag, type, zxing format, owning sku id,
 * local flag and supplier id, plus the sync fields of SynchronizedEntity; setters return Barcode
 * so chains keep it. Unlike BarcodeScanner, it is not Parcelable.
 */
package com.torvifen.cassanova.bl.barcodescanner.entity;

import app.barcode.model.BarcodeType;

import com.google.zxing.BarcodeFormat;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

/**
 * One code of a sku: the value scanned, what it is for and its symbology.
 */
public interface Barcode extends SynchronizedEntity {

    String getValue();

    Barcode setValue(String value);

    Boolean getEnableForSale();

    Barcode setEnableForSale(Boolean enableForSale);

    BarcodeType getBarcodeType();

    Barcode setBarcodeType(BarcodeType barcodeType);

    BarcodeFormat getBarcodeFormat();

    Barcode setBarcodeFormat(BarcodeFormat barcodeFormat);

    String getIdSku();

    Barcode setIdSku(String idSku);

    Boolean getLocal();

    Barcode setLocal(Boolean local);

    String getIdSupplier();

    Barcode setIdSupplier(String idSupplier);
}
