package com.torvifen.cassanova.bl.cash.flow.entity.impl;

/**
 * Which cash flow movements a search returns; a null field does not filter. CashFlowMovementMapper
 * copies it into the gateway's bounds.
 */
public class CashFlowMovementFilterImpl {

    public String[] ids;

    /** The work shifts whose movements are wanted (the daily closure: the open shifts). */
    public String[] idWorkShift;

    public Long minDate;

    public Long maxDate;

    public Long minId;

    public Long maxId;

    public Boolean deleted;

    public CashFlowMovementFilterImpl() {

    }
}
