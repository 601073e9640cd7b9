/*
 * Carries one order summary row as plain data: an id, opening and closing times, a cover count,
 * ids linking to a table, an opening user, a cover charge and its bill item, and a reservation,
 * plus an amount, a device id and a code. The sync clock, last update and live flag come from
 * DAOSynchronizedEntityImpl, and each getter returns its field as stored, null included.
 */
package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAOOrderSummary;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOrderSummaryImpl extends DAOSynchronizedEntityImpl implements DAOOrderSummary {

    public String id;
    public Date openingTime;
    public Date closingTime;
    public Integer covers;
    public String idTable;
    public String idOpenerUser;
    public String idCoverCharge;
    public String idCoverChargeBillItem;
    /**
     * amount is a BigDecimal, whose equals also compares scale, so 1.0 and 1.00 are unequal under
     * equals but equal under compareTo.
     */
    public BigDecimal amount;
    public Long idDevice;
    public String code;
    public String idReservation;

    public DAOOrderSummaryImpl() {
    }

    /**
     * Sets only the inherited sync state; every order field stays null until assigned directly.
     */
    public DAOOrderSummaryImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Date getOpeningTime() {
        return openingTime;
    }

    @Override
    public Date getClosingTime() {
        return closingTime;
    }

    @Override
    public Integer getCovers() {
        return covers;
    }

    @Override
    public String getIdTable() {
        return idTable;
    }

    @Override
    public String getIdOpenerUser() {
        return idOpenerUser;
    }

    @Override
    public String getIdCoverCharge() {
        return idCoverCharge;
    }

    @Override
    public String getIdCoverChargeBillItem() {
        return idCoverChargeBillItem;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public Long getIdDevice() {
        return idDevice;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getIdReservation() {
        return idReservation;
    }
}
