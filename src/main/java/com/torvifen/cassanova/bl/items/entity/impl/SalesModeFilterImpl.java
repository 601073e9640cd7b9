/*
 * Carries sales-mode lookup criteria in public fields that callers assign directly, since the
 * class offers only getters. Any field not assigned stays null, and arrays are read back as the
 * same reference.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.SalesModeFilter;

/**
 * The callers fill the ids of the sales modes they look up.
 */
public class SalesModeFilterImpl implements SalesModeFilter {

    public String[] id;

    public Boolean live;

    public Long clock;

    /**
     * A range pair next to the single clock value; all three are independent fields.
     */
    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    public String[] salesModeType;

    public SalesModeFilterImpl() {
    }

    public String[] getId() {
        return id;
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

    public String[] getSalesModeType() {
        return salesModeType;
    }
}
