package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAOTable;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOTableImpl extends DAOSynchronizedEntityImpl implements DAOTable {

    public String id;
    public String name;
    public Integer seatsAvailable;
    public String idOrder;
    public String idRoom;
    public String idParent;
    public String externalId;

    public DAOTableImpl() {
    }

    public DAOTableImpl(Long clock, Date lastUpdate, Boolean live) {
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
    public Integer getSeatsAvailable() {
        return seatsAvailable;
    }

    @Override
    public String getIdOrder() {
        return idOrder;
    }

    @Override
    public String getIdRoom() {
        return idRoom;
    }

    @Override
    public String getIdParent() {
        return idParent;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    /** Unlinks the table from its order (idOrder null), as a closed order leaves it. */
    public DAOTableImpl clearOrder() {
        idOrder = null;
        return this;
    }
}
