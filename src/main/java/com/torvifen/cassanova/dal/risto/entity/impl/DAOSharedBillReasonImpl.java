/*
 * Holds one shared bill reason row: an id, a description and a localized description, plus the
 * inherited sync state. Unlike its sibling entities, its full constructor sets every field at
 * once.
 */
package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAOSharedBillReason;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSharedBillReasonImpl extends DAOSynchronizedEntityImpl implements DAOSharedBillReason {

    public String id;
    public String description;
    public String localizedDescription;

    public DAOSharedBillReasonImpl() {
    }

    /**
     * Passes the sync state up first, since the super call must come first, then copies the three
     * reason strings, any of which may be null.
     */
    public DAOSharedBillReasonImpl(String id, String description, String localizedDescription, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.description = description;
        this.localizedDescription = localizedDescription;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getLocalizedDescription() {
        return localizedDescription;
    }
}
