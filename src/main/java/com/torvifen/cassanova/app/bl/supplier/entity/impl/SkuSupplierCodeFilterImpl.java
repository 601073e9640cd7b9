/*
 * Describes which SKU supplier codes a query should return; callers assign the public fields and
 * the query side reads them back through the getters, which return each stored value unchanged.
 */
package com.torvifen.cassanova.app.bl.supplier.entity.impl;

import com.torvifen.cassanova.app.bl.supplier.entity.SkuSupplierCodeFilter;

/**
 * A filter with public fields; a null field sets no condition.
 */
public class SkuSupplierCodeFilterImpl implements SkuSupplierCodeFilter {

    /**
     * The getters hand back these same array references, not copies, so changing an array after
     * assigning it changes the filter too.
     */
    public String[] id;
    public String[] idSku;
    public String[] idSupplier;
    public String[] code;
    /**
     * clock and the clockFrom and clockTo pair are separate fields; nothing here checks that
     * clockFrom is not above clockTo.
     */
    public Long clock;
    public Long clockFrom;
    public Long clockTo;
    public Long valraTec;
    public Boolean live;
    public Boolean local;

    @Override
    public String[] getId() {
        return id;
    }

    @Override
    public String[] getIdSku() {
        return idSku;
    }

    @Override
    public String[] getIdSupplier() {
        return idSupplier;
    }

    @Override
    public String[] getCode() {
        return code;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public Long getClockFrom() {
        return clockFrom;
    }

    @Override
    public Long getClockTo() {
        return clockTo;
    }

    @Override
    public Long getValraTec() {
        return valraTec;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }
}
