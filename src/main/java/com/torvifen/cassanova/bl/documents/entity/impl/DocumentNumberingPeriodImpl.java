/*
 * Implements every DocumentNumberingPeriod setter with DocumentNumberingPeriodImpl as its return
 * type, a narrower covariant type, so a chain started on this class keeps access to the public
 * fields.
 */
package com.torvifen.cassanova.bl.documents.entity.impl;

import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingPeriod;
import java.util.Date;

/**
 * Setters return this, so a mapper can fill an entity in one chain.
 */
public class DocumentNumberingPeriodImpl implements DocumentNumberingPeriod {

    public String id;
    public String idDocumentNumbering;
    public String documentType;
    /**
     * A boxed Long with no range check; setLastNumber accepts any value, including null and
     * negatives.
     */
    public Long lastNumber;
    public Integer year;
    public Long clock;
    /**
     * Shares the Date instance with the caller in both directions, so changing a Date passed in or
     * read back changes this period.
     */
    public Date lastUpdate;
    /**
     * A Boolean, so besides true and false it is null until set.
     */
    public Boolean live;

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

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    public DocumentNumberingPeriodImpl setId(String id) {
        this.id = id;
        return this;
    }

    public DocumentNumberingPeriodImpl setIdDocumentNumbering(String idDocumentNumbering) {
        this.idDocumentNumbering = idDocumentNumbering;
        return this;
    }

    public DocumentNumberingPeriodImpl setDocumentType(String documentType) {
        this.documentType = documentType;
        return this;
    }

    public DocumentNumberingPeriodImpl setLastNumber(Long lastNumber) {
        this.lastNumber = lastNumber;
        return this;
    }

    public DocumentNumberingPeriodImpl setYear(Integer year) {
        this.year = year;
        return this;
    }

    public DocumentNumberingPeriodImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public DocumentNumberingPeriodImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    public DocumentNumberingPeriodImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }
}
