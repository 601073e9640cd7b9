/*
 * Gathers the conditions for a supplier search: lists of ids, external ids and VAT numbers, a
 * nested SupplierQueryFilter for name and VAT text, clock bounds and flags. Unlike the other
 * filters it implements no interface, so code using it depends on this class directly.
 */
package com.torvifen.cassanova.app.bl.supplier.entity.impl;

import com.torvifen.cassanova.app.bl.supplier.entity.SupplierQueryFilter;

/**
 * A filter with public fields; a null field sets no condition.
 */
public class SupplierFilterImpl {

    public String[] id;
    public String[] externalId;
    public String[] vatNumber;
    /**
     * vatNumber appears both here as an array and inside query as a single string; the two are
     * separate fields and may be set independently.
     */
    public SupplierQueryFilter query;
    public Long clock;
    public Long clockFrom;
    public Long clockTo;
    public Long valraTec;
    public Boolean live;
    public Boolean local;

    public String[] getId() {
        return id;
    }

    public String[] getExternalId() {
        return externalId;
    }

    public String[] getVatNumber() {
        return vatNumber;
    }

    public SupplierQueryFilter getQuery() {
        return query;
    }

    public Long getClock() {
        return clock;
    }

    public Long getClockFrom() {
        return clockFrom;
    }

    public Long getClockTo() {
        return clockTo;
    }

    public Long getValraTec() {
        return valraTec;
    }

    public Boolean getLive() {
        return live;
    }

    public Boolean getLocal() {
        return local;
    }
}
