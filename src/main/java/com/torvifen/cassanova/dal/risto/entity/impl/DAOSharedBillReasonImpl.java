package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAOSharedBillReason;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSharedBillReasonImpl implements DAOSharedBillReason {

    public String id;
    public String description;
    public String localizedDescription;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAOSharedBillReasonImpl() {
    }

    public DAOSharedBillReasonImpl(String id, String description, String localizedDescription, Long clock, Date lastUpdate, Boolean live) {
        this.id = id;
        this.description = description;
        this.localizedDescription = localizedDescription;
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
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
}
