/*
 * Mutable implementation of Cost: every field is public, and each setter assigns one field and
 * returns this as CostImpl, which is narrower than the interface's Cost, so chains on a CostImpl
 * variable keep that type. No field is derived from another, nothing is copied or checked, and the
 * resolved item, SKU and supplier are stored apart from their ids. Unlike the item list classes,
 * this class carries no JSON annotations and is not Parcelable.
 */
package com.torvifen.cassanova.app.bl.supplier.entity.impl;

import com.torvifen.cassanova.app.bl.supplier.entity.Cost;
import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Sku;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Plain holder: each setter stores its value and returns this, so calls chain.
 */
public class CostImpl implements Cost {

    /**
     * Public, so code can assign fields directly and skip the setters; either route leaves the
     * same state.
     */
    public String idItem;
    public String idSku;
    public String idSupplier;
    /**
     * Stored exactly as passed, with no rounding or scale change; the variations below are kept
     * apart and never combined with it here.
     */
    public BigDecimal cost;
    public BigDecimal variation1;
    public BigDecimal variation2;
    public BigDecimal variation3;
    public BigDecimal variation4;
    /**
     * Setting item does not update idItem, nor the reverse; the same holds for sku with idSku and
     * supplier with idSupplier, so callers set both when both are read.
     */
    public Item item;
    public Sku sku;
    public Supplier supplier;
    public Boolean local;
    public String idDepartment;
    public String id;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;
    /**
     * Not declared on Cost itself; it comes from the inherited contract and is implemented here
     * alongside clock, lastUpdate and live.
     */
    public Long idSalesPoint;

    @Override
    public String getIdItem() {
        return idItem;
    }

    /**
     * Returns CostImpl, a covariant override of Cost's setIdItem, so chaining on a CostImpl
     * reference reaches the other CostImpl setters without a cast.
     */
    @Override
    public CostImpl setIdItem(String idItem) {
        this.idItem = idItem;
        return this;
    }

    @Override
    public String getIdSku() {
        return idSku;
    }

    @Override
    public CostImpl setIdSku(String idSku) {
        this.idSku = idSku;
        return this;
    }

    @Override
    public String getIdSupplier() {
        return idSupplier;
    }

    @Override
    public CostImpl setIdSupplier(String idSupplier) {
        this.idSupplier = idSupplier;
        return this;
    }

    @Override
    public BigDecimal getCost() {
        return cost;
    }

    @Override
    public CostImpl setCost(BigDecimal cost) {
        this.cost = cost;
        return this;
    }

    @Override
    public BigDecimal getVariation1() {
        return variation1;
    }

    @Override
    public CostImpl setVariation1(BigDecimal variation1) {
        this.variation1 = variation1;
        return this;
    }

    @Override
    public BigDecimal getVariation2() {
        return variation2;
    }

    @Override
    public CostImpl setVariation2(BigDecimal variation2) {
        this.variation2 = variation2;
        return this;
    }

    @Override
    public BigDecimal getVariation3() {
        return variation3;
    }

    @Override
    public CostImpl setVariation3(BigDecimal variation3) {
        this.variation3 = variation3;
        return this;
    }

    @Override
    public BigDecimal getVariation4() {
        return variation4;
    }

    @Override
    public CostImpl setVariation4(BigDecimal variation4) {
        this.variation4 = variation4;
        return this;
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public CostImpl setItem(Item item) {
        this.item = item;
        return this;
    }

    @Override
    public Sku getSku() {
        return sku;
    }

    @Override
    public CostImpl setSku(Sku sku) {
        this.sku = sku;
        return this;
    }

    @Override
    public Supplier getSupplier() {
        return supplier;
    }

    @Override
    public CostImpl setSupplier(Supplier supplier) {
        this.supplier = supplier;
        return this;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public CostImpl setLocal(Boolean local) {
        this.local = local;
        return this;
    }

    @Override
    public String getIdDepartment() {
        return idDepartment;
    }

    @Override
    public CostImpl setIdDepartment(String idDepartment) {
        this.idDepartment = idDepartment;
        return this;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Narrows Cost's setId return again, to CostImpl; through a Cost reference the same call still
     * returns Cost.
     */
    @Override
    public CostImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public CostImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public CostImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public CostImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    /**
     * Cost does not redeclare setIdSalesPoint, so through a Cost reference this returns the
     * inherited sync type; only a CostImpl reference sees the CostImpl return.
     */
    @Override
    public CostImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }
}
