package com.torvifen.cassanova.bl.risto.entity.impl;

/**
 * Which cover charges a search returns, as CoverChargeMapper reads it. The callers fill the ids
 * of the cover charges they look up in batches. A null value does not restrict.
 */
public class CoverChargeFilterImpl {

    public String[] id;

    public String[] idDepartment;

    public Long clock;

    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    public Boolean live;

    public CoverChargeFilterImpl() {
    }

    public String[] getId() {
        return id;
    }

    public CoverChargeFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public String[] getIdDepartment() {
        return idDepartment;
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
}
