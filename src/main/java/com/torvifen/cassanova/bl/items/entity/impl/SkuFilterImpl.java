/*
 * Collects optional SKU search criteria, readable through the SkuFilter getters and settable
 * either through public fields or through setters that store the value and return the filter. The
 * setters return the SkuFilter interface, so a chain keeps to interface methods. Values are not
 * checked, and arrays and the query object are kept by reference, so later edits by the caller
 * show through.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.SkuQueryFilter;
import com.torvifen.cassanova.bl.items.entity.SkuFilter;

/**
 * Which SKUs a search returns, as AbstractItemQuery.querySkus copies it onto the DAO criteria; query holds the
 * text search. A null value does not restrict.
 */
public class SkuFilterImpl implements SkuFilter {

    public String[] id;

    public String[] idItem;

    /**
     * Each flag is a Boolean wrapper; a primitive here would have no unset state and would always
     * default to false.
     */
    public Boolean salable;

    public Boolean local;

    public Boolean visible;

    public Boolean inItemList;

    public Boolean enabled;

    public Boolean starred;

    public String[] code;

    /**
     * A single String, unlike code and the id fields, which take arrays of accepted values.
     */
    public String barcode;

    /**
     * An exact clock value alongside the clockFrom and clockTo bounds; the three are independent
     * and nothing here checks that clockFrom is below clockTo.
     */
    public Long clock;

    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    public String[] externalId;

    public Boolean live;

    /**
     * Held as a separate SkuQueryFilter object rather than flattened into this class, so the text
     * search is set or cleared as a whole.
     */
    public SkuQueryFilter query;

    @Override
    public String[] getId() {
        return id;
    }

    /**
     * Stores the caller's array itself and returns this filter typed as SkuFilter.
     */
    @Override
    public SkuFilter setId(String[] id) {
        this.id = id;
        return this;
    }

    @Override
    public String[] getIdItem() {
        return idItem;
    }

    @Override
    public SkuFilter setIdItem(String[] idItem) {
        this.idItem = idItem;
        return this;
    }

    @Override
    public Boolean getSalable() {
        return salable;
    }

    @Override
    public SkuFilter setSalable(Boolean salable) {
        this.salable = salable;
        return this;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public SkuFilter setLocal(Boolean local) {
        this.local = local;
        return this;
    }

    @Override
    public Boolean getVisible() {
        return visible;
    }

    @Override
    public SkuFilter setVisible(Boolean visible) {
        this.visible = visible;
        return this;
    }

    @Override
    public Boolean getInItemList() {
        return inItemList;
    }

    @Override
    public SkuFilter setInItemList(Boolean inItemList) {
        this.inItemList = inItemList;
        return this;
    }

    @Override
    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public SkuFilter setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public Boolean getStarred() {
        return starred;
    }

    @Override
    public SkuFilter setStarred(Boolean starred) {
        this.starred = starred;
        return this;
    }

    @Override
    public String[] getCode() {
        return code;
    }

    @Override
    public SkuFilter setCode(String[] code) {
        this.code = code;
        return this;
    }

    @Override
    public String getBarcode() {
        return barcode;
    }

    @Override
    public SkuFilter setBarcode(String barcode) {
        this.barcode = barcode;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public SkuFilter setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Long getClockFrom() {
        return clockFrom;
    }

    @Override
    public SkuFilter setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
        return this;
    }

    @Override
    public Long getClockTo() {
        return clockTo;
    }

    @Override
    public SkuFilter setClockTo(Long clockTo) {
        this.clockTo = clockTo;
        return this;
    }

    @Override
    public Long getValraTec() {
        return valraTec;
    }

    @Override
    public SkuFilter setValraTec(Long valraTec) {
        this.valraTec = valraTec;
        return this;
    }

    @Override
    public String[] getExternalId() {
        return externalId;
    }

    @Override
    public SkuFilter setExternalId(String[] externalId) {
        this.externalId = externalId;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public SkuFilter setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public SkuQueryFilter getQuery() {
        return query;
    }

    /**
     * Replacing the query object drops any earlier query entirely; passing null removes the text
     * search from the filter.
     */
    @Override
    public SkuFilter setQuery(SkuQueryFilter query) {
        this.query = query;
        return this;
    }
}
