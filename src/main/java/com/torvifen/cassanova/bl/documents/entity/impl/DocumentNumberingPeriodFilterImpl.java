/*
 * Holds the period search conditions: id lists as arrays, document type and year as single values,
 * a flag for a null numbering link, and a clock value.
 */
package com.torvifen.cassanova.bl.documents.entity.impl;

import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingPeriodFilter;

/**
 * Setters return this, so a mapper can fill an entity in one chain.
 */
public class DocumentNumberingPeriodFilterImpl implements DocumentNumberingPeriodFilter {

    public String[] id;
    /**
     * Kept by reference, as with id. A filter can set both this and isNullIdDocumentNumbering at
     * once, and this class does not stop that.
     */
    public String[] idDocumentNumbering;
    public String documentType;
    /**
     * An Integer rather than an int, so an unset year stays null instead of 0.
     */
    public Integer year;
    public Boolean isNullIdDocumentNumbering;
    public Long clock;

    @Override
    public String[] getId() {
        return id;
    }

    @Override
    public String[] getIdDocumentNumbering() {
        return idDocumentNumbering;
    }

    @Override
    public String getDocumentType() {
        return documentType;
    }

    @Override
    public Integer getYear() {
        return year;
    }

    @Override
    public Boolean getIsNullIdDocumentNumbering() {
        return isNullIdDocumentNumbering;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    /**
     * Returns this class rather than the interface, which declares no setters, so a chain keeps
     * access to every setter.
     */
    public DocumentNumberingPeriodFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public DocumentNumberingPeriodFilterImpl setIdDocumentNumbering(String[] idDocumentNumbering) {
        this.idDocumentNumbering = idDocumentNumbering;
        return this;
    }

    public DocumentNumberingPeriodFilterImpl setDocumentType(String documentType) {
        this.documentType = documentType;
        return this;
    }

    public DocumentNumberingPeriodFilterImpl setYear(Integer year) {
        this.year = year;
        return this;
    }

    public DocumentNumberingPeriodFilterImpl setIsNullIdDocumentNumbering(Boolean isNullIdDocumentNumbering) {
        this.isNullIdDocumentNumbering = isNullIdDocumentNumbering;
        return this;
    }

    public DocumentNumberingPeriodFilterImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }
}
