/*
 * Carries one link between an item and a supplier, both as raw ids (idItem, idSupplier) and as
 * loaded objects (item, supplier), plus the sync fields clock, lastUpdate, live, local and
 * idSalesPoint. Each setter writes only its own field, so callers build an instance by chaining
 * setters or by assigning the public fields directly, with no checks either way.
 */
package com.torvifen.cassanova.app.bl.supplier.entity.impl;

import com.torvifen.cassanova.app.bl.supplier.entity.ItemSupplier;
import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import com.torvifen.cassanova.bl.items.entity.Item;
import java.util.Date;

/**
 * Plain holder: each setter stores its value and returns this, so calls chain.
 */
public class ItemSupplierImpl implements ItemSupplier {

    /**
     * The id fields and the object fields are set independently: setItem does not update idItem,
     * nor does setSupplier update idSupplier, so a caller that changes one must set the matching
     * one too or the two can disagree.
     */
    public String idItem;
    public String idSupplier;
    public Supplier supplier;
    public Item item;
    /**
     * Boxed Boolean, so it has three states: null when never set, true or false; unboxing a null
     * into a boolean throws NullPointerException.
     */
    public Boolean local;
    public String id;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;
    public Long idSalesPoint;

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public ItemSupplierImpl setIdItem(String idItem) {
        this.idItem = idItem;
        return this;
    }

    @Override
    public String getIdSupplier() {
        return idSupplier;
    }

    @Override
    public ItemSupplierImpl setIdSupplier(String idSupplier) {
        this.idSupplier = idSupplier;
        return this;
    }

    @Override
    public Supplier getSupplier() {
        return supplier;
    }

    @Override
    public ItemSupplierImpl setSupplier(Supplier supplier) {
        this.supplier = supplier;
        return this;
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public ItemSupplierImpl setItem(Item item) {
        this.item = item;
        return this;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public ItemSupplierImpl setLocal(Boolean local) {
        this.local = local;
        return this;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ItemSupplierImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public ItemSupplierImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public ItemSupplierImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public ItemSupplierImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    @Override
    public ItemSupplierImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }
}
