/*
 * Carries one document-numbering row (prefix, suffix, document type and visibility) plus the sync
 * values that the three-argument constructor passes to DAOSynchronizedEntityImpl. It has no
 * setters and no logic: values go in through the public fields and come out unchanged through the
 * DAODocumentNumbering getters.
 */
package com.torvifen.cassanova.dal.documents.entity.impl;

import com.torvifen.cassanova.dal.documents.entity.DAODocumentNumbering;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAODocumentNumberingImpl extends DAOSynchronizedEntityImpl implements DAODocumentNumbering {

    public String id;
    /**
     * Kept exactly as read; nothing here trims prefix or suffix or joins them with a number.
     */
    public String prefix;
    public String suffix;
    public String documentType;
    public String visibility;

    public DAODocumentNumberingImpl() {
    }

    public DAODocumentNumberingImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public String getSuffix() {
        return suffix;
    }

    @Override
    public String getDocumentType() {
        return documentType;
    }

    @Override
    public String getVisibility() {
        return visibility;
    }
}
