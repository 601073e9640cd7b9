/*
 * Holds one room row: its id, its name and the ids of its cover charge and sales mode, on top of
 * the inherited sync clock, last update and live flag; getters return fields as stored.
 */
package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAORoom;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAORoomImpl extends DAOSynchronizedEntityImpl implements DAORoom {

    public String id;
    public String name;
    public String idCoverCharge;
    public String idSalesMode;

    public DAORoomImpl() {
    }

    /**
     * Fills only the sync state; id, name and both link ids stay null.
     */
    public DAORoomImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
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
}
