/*
 * Holds one barcode in plain fields with no JSON annotations and no Parcel support, unlike the
 * scanner and setting entities. Every setter stores its argument as given, without checks, so a
 * value need not match its barcodeFormat and the ids need not point at existing rows.
 */
package com.torvifen.cassanova.bl.barcodescanner.entity.impl;

import app.barcode.model.BarcodeType;

import com.google.zxing.BarcodeFormat;
import com.torvifen.cassanova.bl.barcodescanner.entity.Barcode;

import java.util.Date;

/**
 * A sku barcode; each setter returns this, so a chain keeps the BarcodeImpl type.
 */
public class BarcodeImpl implements Barcode {

    private String value;

    /**
     * Boxed flag: null until set, so callers must null-check before unboxing.
     */
    private Boolean enableForSale;

    private BarcodeType barcodeType;

    private BarcodeFormat barcodeFormat;

    /**
     * Id of the sku this barcode belongs to, stored as text.
     */
    private String idSku;

    private Boolean local;

    private String idSupplier;

    private Long clock;

    /**
     * The Date is kept by reference: changing the object passed to setLastUpdate later also
     * changes this barcode's lastUpdate.
     */
    private Date lastUpdate;

    private Boolean live;

    private Long idSalesPoint;

    private String id;

    /**
     * Every field starts null.
     */
    public BarcodeImpl() {
    }

    public String getValue() {
        return value;
    }

    public BarcodeImpl setValue(String value) {
        this.value = value;
        return this;
    }

    public Boolean getEnableForSale() {
        return enableForSale;
    }

    public BarcodeImpl setEnableForSale(Boolean enableForSale) {
        this.enableForSale = enableForSale;
        return this;
    }

    public BarcodeType getBarcodeType() {
        return barcodeType;
    }

    public BarcodeImpl setBarcodeType(BarcodeType barcodeType) {
        this.barcodeType = barcodeType;
        return this;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    public BarcodeImpl setBarcodeFormat(BarcodeFormat barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
        return this;
    }

    public String getIdSku() {
        return idSku;
    }

    public BarcodeImpl setIdSku(String idSku) {
        this.idSku = idSku;
        return this;
    }

    public Boolean getLocal() {
        return local;
    }

    public BarcodeImpl setLocal(Boolean local) {
        this.local = local;
        return this;
    }

    public String getIdSupplier() {
        return idSupplier;
    }

    public BarcodeImpl setIdSupplier(String idSupplier) {
        this.idSupplier = idSupplier;
        return this;
    }

    public Long getClock() {
        return clock;
    }

    public BarcodeImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public BarcodeImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    public Boolean getLive() {
        return live;
    }

    public BarcodeImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    public BarcodeImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }

    public String getId() {
        return id;
    }

    public BarcodeImpl setId(String id) {
        this.id = id;
        return this;
    }
}
