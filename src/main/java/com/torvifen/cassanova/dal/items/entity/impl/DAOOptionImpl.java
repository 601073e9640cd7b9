package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOOption;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOptionImpl implements DAOOption {

    public String id;
    public String description;
    public Boolean local;
    public String externalId;
    public String localizedDescription;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAOOptionImpl() {
    }

    public DAOOptionImpl(String id, String description, Boolean local, String externalId, String localizedDescription, Long clock, Date lastUpdate, Boolean live) {
        this.id = id;
        this.description = description;
        this.local = local;
        this.externalId = externalId;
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
    public Boolean getLocal() {
        return local;
    }

    @Override
    public String getExternalId() {
        return externalId;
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
