/*
 * Holds one cash flow movement tied to a work shift, a user and a device; fields are assigned
 * directly and the getters return them unchanged.
 */
package com.torvifen.cassanova.dal.cash.flow.entity.impl;

import cashflowtype.CashFlowReason;
import com.torvifen.cassanova.dal.cash.flow.entity.DAOCashFlowMovement;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A cash flow movement row as CashFlowMovementGateway fills it.
 */
public class DAOCashFlowMovementImpl extends DAOSynchronizedEntityImpl implements DAOCashFlowMovement {

    public String id;
    public String idWorkShift;
    public String idUser;
    public Date date;
    public Date datetime;
    public BigDecimal amount;
    public CashFlowReason reason;
    public String note;
    public Long idDevice;

    /**
     * Unlike the other entities here, there is no constructor taking clock, lastUpdate and live,
     * so those stay as the superclass's no-argument constructor leaves them.
     */
    public DAOCashFlowMovementImpl() {}

    /**
     * Every getter is final, so a subclass cannot change what the interface methods return.
     */
    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getIdWorkShift() {
        return idWorkShift;
    }

    @Override
    public final String getIdUser() {
        return idUser;
    }

    @Override
    public final Date getDate() {
        return date;
    }

    @Override
    public final Date getDatetime() {
        return datetime;
    }

    @Override
    public final BigDecimal getAmount() {
        return amount;
    }

    @Override
    public final CashFlowReason getReason() {
        return reason;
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
