/*
 * Holds tag search criteria in public fields with getters only, so callers fill it by assigning
 * fields. It implements no interface, so code must name TagFilterImpl itself to reach these
 * getters.
 */
package com.torvifen.cassanova.bl.schedaprodotto.entity.impl;


/**
 * A filter with public fields; a null field sets no condition.
 */
public class TagFilterImpl {

    public String[] id;
    public String[] value;
    public Boolean local;
    public Boolean live;
    public Long clock;
    public Long clockFrom;
    public Long clockTo;
    public Long valraTec;
    /**
     * A single string, unlike value, which holds an array of accepted values.
     */
    public String valueLike;

    public String[] getId() {
        // Returns the stored array, not a copy.
        return id;
    }

    public String[] getValue() {
        return value;
    }

    public Boolean getLocal() {
        return local;
    }

    public Boolean getLive() {
        return live;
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

    public String getValueLike() {
        return valueLike;
    }
}
