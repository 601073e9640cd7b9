/*
 * Carries the last number issued by one numbering for one document type and year, with the sync
 * values handed to DAOSynchronizedEntityImpl. Values are written into the public fields and read
 * back unchanged; nothing here increments lastNumber or checks the year.
 */
package com.torvifen.cassanova.dal.documents.entity.impl;

import com.torvifen.cassanova.dal.documents.entity.DAODocumentNumberingPeriod;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAODocumentNumberingPeriodImpl extends DAOSynchronizedEntityImpl implements DAODocumentNumberingPeriod {

    public String id;
    /**
     * A plain id string; nothing here checks that a numbering with this id exists.
     */
    public String idDocumentNumbering;
    public String documentType;
    public Long lastNumber;
    public Integer year;

    public DAODocumentNumberingPeriodImpl() {
    }

    public DAODocumentNumberingPeriodImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdDocumentNumbering() {
        return idDocumentNumbering;
    }

    @Override
    public String getDocumentType() {
        return documentType;
    }

    @Override
    public Long getLastNumber() {
        return lastNumber;
    }

    @Override
    public Integer getYear() {
        return year;
    }
}
