/*
 * Holds seven optional criteria for stock configurations as public fields, each with a getter and
 * a setter that returns this for chaining. Values are stored as given: arrays are shared with the
 * caller, and nothing compares since with until or from with to.
 */
package com.torvifen.cassanova.bl.items.entity.impl;


/**
 * Which stock configurations a search returns, as StockConfigQuery copies it onto the DAO criteria. A null
 * value does not restrict.
 */
public class StockConfigFilterImpl {

    /**
     * An empty array is kept as it is and is not turned into null.
     */
    public String[] ids;

    public String[] names;

    public Boolean active;

    public Long since;

    public Long until;

    /**
     * A second Long range beside since and until; the two pairs are separate fields and can be set
     * independently.
     */
    public Long from;

    public Long to;

    public String[] getIds() {
        return ids;
    }

    public StockConfigFilterImpl setIds(String[] ids) {
        this.ids = ids;
        return this;
    }

    public String[] getNames() {
        return names;
    }

    public StockConfigFilterImpl setNames(String[] names) {
        this.names = names;
        return this;
    }

    public Boolean getActive() {
        return active;
    }

    public StockConfigFilterImpl setActive(Boolean active) {
        this.active = active;
        return this;
    }

    public Long getSince() {
        return since;
    }

    public StockConfigFilterImpl setSince(Long since) {
        this.since = since;
        return this;
    }

    public Long getUntil() {
        return until;
    }

    public StockConfigFilterImpl setUntil(Long until) {
        this.until = until;
        return this;
    }

    public Long getFrom() {
        return from;
    }

    public StockConfigFilterImpl setFrom(Long from) {
        this.from = from;
        return this;
    }

    public Long getTo() {
        return to;
    }

    public StockConfigFilterImpl setTo(Long to) {
        this.to = to;
        return this;
    }
}
