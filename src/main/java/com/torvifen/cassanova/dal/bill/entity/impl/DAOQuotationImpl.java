/*
 * Holds one quotation row linked to a bill through idBill, with its title, number, numbering
 * reference and expiry. Fields are set directly, and the DAOQuotation getters return them as
 * stored, null included.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import com.torvifen.cassanova.dal.bill.entity.DAOQuotation;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOQuotationImpl extends DAOSynchronizedEntityImpl implements DAOQuotation {

    public String id;
    public String idBill;
    public String title;
    public Long number;
    public String idDocumentNumbering;
    /**
     * expirationDate and expirationDatetime are stored apart; this class never derives one from
     * the other.
     */
    public Date expirationDate;
    public Date expirationDatetime;

    public DAOQuotationImpl() {
    }

    public DAOQuotationImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdBill() {
        return idBill;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Long getNumber() {
        return number;
    }

    @Override
    public String getIdDocumentNumbering() {
        return idDocumentNumbering;
    }

    /**
     * Returns the Date instance held in the field, so changing it through setTime changes this
     * quotation.
     */
    @Override
    public Date getExpirationDate() {
        return expirationDate;
    }

    @Override
    public Date getExpirationDatetime() {
        return expirationDatetime;
    }
}
