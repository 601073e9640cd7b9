/*
 * Holds one role-log row as public fields returned unchanged by the DAORoleLog getters, with the
 * sync state handed to the superclass.
 */
package com.torvifen.cassanova.dal.permission.entity.impl;

import com.torvifen.cassanova.dal.permission.entity.DAORoleLog;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAORoleLogImpl extends DAOSynchronizedEntityImpl implements DAORoleLog {

    public String id;
    /**
     * defaultRole is a String, not a Boolean, and is returned exactly as read; nothing here parses
     * it or compares it with idRole.
     */
    public String defaultRole;
    public String idRole;
    public String log;

    public DAORoleLogImpl() {
    }

    public DAORoleLogImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDefaultRole() {
        return defaultRole;
    }

    @Override
    public String getIdRole() {
        return idRole;
    }

    @Override
    public String getLog() {
        return log;
    }
}
