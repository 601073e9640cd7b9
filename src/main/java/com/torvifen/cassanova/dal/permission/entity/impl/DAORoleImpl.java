/*
 * Holds one role row as public fields returned unchanged by the DAORole getters, with the sync
 * state handed to the superclass.
 */
package com.torvifen.cassanova.dal.permission.entity.impl;

import com.torvifen.cassanova.dal.permission.entity.DAORole;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAORoleImpl extends DAOSynchronizedEntityImpl implements DAORole {

    public String id;
    public String description;
    /**
     * Boxed, so an unread local column stays null; unboxing getLocal without a check would throw
     * NullPointerException.
     */
    public Boolean local;

    public DAORoleImpl() {
    }

    public DAORoleImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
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
    public Boolean getLocal() {
        return local;
    }
}
