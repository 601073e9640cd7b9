/*
 * Holds six optional criteria for SKU option values as public fields, each with a getter and a
 * setter that returns this, so a filter can be built in one chained expression. Setters store the
 * argument as given, so an array passed in is shared with the caller, and later edits to it change
 * the filter.
 */
package com.torvifen.cassanova.bl.items.entity.impl;


/**
 * Which option values of SKUs a search returns, as SkuOptionValueLoader copies it onto the DAO criteria. A
 * null value does not restrict.
 */
public class SkuOptionValueFilterImpl {

    /**
     * Stored by reference like the other arrays; an empty array is kept as it is and is not turned
     * into null.
     */
    public String[] ids;

    public String[] names;

    public String[] tags;

    public Boolean active;

    public Long since;

    public Long until;

    public String[] getIds() {
        return ids;
    }

    public SkuOptionValueFilterImpl setIds(String[] ids) {
        this.ids = ids;
        return this;
    }

    public String[] getNames() {
        return names;
    }

    public SkuOptionValueFilterImpl setNames(String[] names) {
        this.names = names;
        return this;
    }

    public String[] getTags() {
        return tags;
    }

    public SkuOptionValueFilterImpl setTags(String[] tags) {
        this.tags = tags;
        return this;
    }

    public Boolean getActive() {
        return active;
    }

    public SkuOptionValueFilterImpl setActive(Boolean active) {
        this.active = active;
        return this;
    }

    public Long getSince() {
        return since;
    }

    public SkuOptionValueFilterImpl setSince(Long since) {
        this.since = since;
        return this;
    }

    public Long getUntil() {
        return until;
    }

    public SkuOptionValueFilterImpl setUntil(Long until) {
        this.until = until;
        return this;
    }
}
