/*
 * Holds one work shift row: start and end moments, four cash amounts, the users who opened and
 * closed the shift, a reconciliation id and a device id. Fields are written directly and each
 * final getter returns its field untouched.
 */
package com.torvifen.cassanova.dal.cash.flow.entity.impl;

import com.torvifen.cassanova.dal.cash.flow.entity.DAOWorkShift;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A work shift row as WorkShiftReader fills it: the fields it did not select stay null.
 */
public class DAOWorkShiftImpl extends DAOSynchronizedEntityImpl implements DAOWorkShift {

    public String id;
    public Date startDate;
    public Date startDatetime;
    /**
     * The end values are separate fields that nothing here fills from the start values; each is
     * null until assigned.
     */
    public Date endDate;
    public Date endDatetime;
    /**
     * The computed and counted amounts for start and end are four independent fields. This class
     * does no arithmetic between them, so any difference must be worked out by the caller.
     */
    public BigDecimal computedStartCashAmount;
    public BigDecimal startCashAmount;
    public BigDecimal computedEndCashAmount;
    public BigDecimal endCashAmount;
    public String idStartUser;
    public String idEndUser;
    public String idReconciliation;
    public String note;
    public Long idDevice;

    public DAOWorkShiftImpl() {}

    /**
     * Passes the synchronization values to the superclass and leaves every shift field null.
     */
    public DAOWorkShiftImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    /**
     * Final getters cannot be overridden, so the interface always sees the stored field.
     */
    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final Date getStartDate() {
        return startDate;
    }

    @Override
    public final Date getStartDatetime() {
        return startDatetime;
    }

    @Override
    public final Date getEndDate() {
        return endDate;
    }

    @Override
    public final Date getEndDatetime() {
        return endDatetime;
    }

    @Override
    public final BigDecimal getComputedStartCashAmount() {
        return computedStartCashAmount;
    }

    @Override
    public final BigDecimal getStartCashAmount() {
        return startCashAmount;
    }

    @Override
    public final BigDecimal getComputedEndCashAmount() {
        return computedEndCashAmount;
    }

    @Override
    public final BigDecimal getEndCashAmount() {
        return endCashAmount;
    }

    @Override
    public final String getIdStartUser() {
        return idStartUser;
    }

    @Override
    public final String getIdEndUser() {
        return idEndUser;
    }

    @Override
    public final String getIdReconciliation() {
        return idReconciliation;
    }

    @Override
    public final String getNote() {
        return note;
    }

    @Override
    public final Long getIdDevice() {
        return idDevice;
    }
}
