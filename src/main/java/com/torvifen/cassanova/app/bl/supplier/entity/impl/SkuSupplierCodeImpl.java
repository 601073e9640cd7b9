/*
 * Carries a supplier's code for one SKU, holding the SKU and supplier both as ids (idSku,
 * idSupplier) and as loaded objects (sku, supplier), with the code string and the sync fields
 * clock, lastUpdate, live, local and idSalesPoint. Setters store their argument with no checks and
 * return this; public fields may also be assigned directly, bypassing them.
 */
package com.torvifen.cassanova.app.bl.supplier.entity.impl;

import com.torvifen.cassanova.app.bl.supplier.entity.SkuSupplierCode;
import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import com.torvifen.cassanova.bl.items.entity.Sku;
import java.util.Date;

/**
 * Plain holder: each setter stores its value and returns this, so calls chain.
 */
public class SkuSupplierCodeImpl implements SkuSupplierCode {

    /**
     * idSku and sku are independent fields, as are idSupplier and supplier: setSku leaves idSku as
     * it was, so after replacing an object the matching id must be set too, or the two describe
     * different records.
     */
    public String idSku;
    public String idSupplier;
    /**
     * Stored as given; setCode accepts null or an empty string, since it does no checks.
     */
    public String code;
    public Supplier supplier;
    public Sku sku;
    public Boolean local;
    public String id;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;
    public Long idSalesPoint;

    @Override
    public String getIdSku() {
        return idSku;
    }

    @Override
    public SkuSupplierCodeImpl setIdSku(String idSku) {
        this.idSku = idSku;
        return this;
    }

    @Override
    public String getIdSupplier() {
        return idSupplier;
    }

    @Override
    public SkuSupplierCodeImpl setIdSupplier(String idSupplier) {
        this.idSupplier = idSupplier;
        return this;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public SkuSupplierCodeImpl setCode(String code) {
        this.code = code;
        return this;
    }

    @Override
    public Supplier getSupplier() {
        return supplier;
    }

    @Override
    public SkuSupplierCodeImpl setSupplier(Supplier supplier) {
        this.supplier = supplier;
        return this;
    }

    @Override
    public Sku getSku() {
        return sku;
    }

    /**
     * The covariant return type lets a chain such as new
     * SkuSupplierCodeImpl().setSku(s).setIdSupplier(id) keep setting fields of this class.
     */
    @Override
    public SkuSupplierCodeImpl setSku(Sku sku) {
        this.sku = sku;
        return this;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public SkuSupplierCodeImpl setLocal(Boolean local) {
        this.local = local;
        return this;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public SkuSupplierCodeImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public SkuSupplierCodeImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public SkuSupplierCodeImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public SkuSupplierCodeImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    @Override
    public SkuSupplierCodeImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }
}
