package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAORoom;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAORoomImpl implements DAORoom {

    public String id;
    public String name;
    public String idCoverCharge;
    public String idSalesMode;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAORoomImpl() {
    }

    public DAORoomImpl(Long clock, Date lastUpdate, Boolean live) {
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIdCoverCharge() {
        return idCoverCharge;
    }

    @Override
    public String getIdSalesMode() {
        return idSalesMode;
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
