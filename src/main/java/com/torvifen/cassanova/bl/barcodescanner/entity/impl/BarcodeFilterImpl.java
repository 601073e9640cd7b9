/*
 * Collects barcode search criteria in public fields, also reachable through getters and through
 * setters that return the filter itself.
 */
package com.torvifen.cassanova.bl.barcodescanner.entity.impl;

/**
 * Which barcodes BarcodeMapper.searchBarcodes returns. A null field does not restrict.
 */
public class BarcodeFilterImpl {

    /**
     * Arrays are stored as passed, not copied: editing the caller's array afterwards changes the
     * filter.
     */
    public String[] id;

    public String[] value;

    public String[] idSku;

    public Boolean live;

    /** Only barcodes changed after this clock. */
    public Long clock;

    public BarcodeFilterImpl() {
    }

    public String[] getId() {
        return id;
    }

    /**
     * Example: new BarcodeFilterImpl().setIdSku(new String[]{"s1"}).setLive(true) builds a filter
     * with idSku and live set and the other three fields null.
     */
    public BarcodeFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public String[] getValue() {
        return value;
    }

    public BarcodeFilterImpl setValue(String[] value) {
        this.value = value;
        return this;
    }

    public String[] getIdSku() {
        return idSku;
    }

    public BarcodeFilterImpl setIdSku(String[] idSku) {
        this.idSku = idSku;
        return this;
    }

    public Boolean getLive() {
        return live;
    }

    public BarcodeFilterImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    public Long getClock() {
        return clock;
    }

    /**
     * Boxed, so null leaves it unset, while 0L is a real clock value.
     */
    public BarcodeFilterImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }
}
