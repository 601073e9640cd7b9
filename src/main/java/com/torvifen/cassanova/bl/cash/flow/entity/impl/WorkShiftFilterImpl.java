package com.torvifen.cassanova.bl.cash.flow.entity.impl;

/**
 * Which work shifts a search returns; a null field (or a false flag) does not filter.
 * WorkShiftMapper copies it into the reader's filter: idReconciliation lists the reconciliations,
 * reconciled / enabled keep the shifts with / without one, open / ascending the shifts without /
 * with an end date, the four clock bounds are &gt;, &gt;, &lt;= and =, and live is the live flag.
 */
public class WorkShiftFilterImpl {

    public String[] ids;

    public String[] idReconciliation;

    public Boolean reconciled;

    public Boolean enabled;

    public Boolean open;

    public Boolean ascending;

    public Long clockAfter;

    public Long clockUntil;

    public Long clockAt;

    public Long clockSince;

    public Boolean live;

    public WorkShiftFilterImpl() {

    }
}
