/*
 * Holds one item list row: id, description, externalId and the lockedPrices flag, read back
 * through the DAOItemList getters.
 */
package com.torvifen.cassanova.app.dal.listini.entity.impl;

import com.torvifen.cassanova.app.dal.listini.entity.DAOItemList;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOItemListImpl extends DAOSynchronizedEntityImpl implements DAOItemList {

    public String id;
    public String description;
    public String externalId;
    /**
     * Boxed, so a row read without this column gives null, and unboxing that into boolean throws
     * NullPointerException.
     */
    public Boolean lockedPrices;

    public DAOItemListImpl() {
    }

    /**
     * Sets only the sync values through the superclass; id, description, externalId and
     * lockedPrices stay null until assigned.
     */
    public DAOItemListImpl(Long clock, Date lastUpdate, Boolean live) {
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
    public String getExternalId() {
        return externalId;
    }

    @Override
    public Boolean getLockedPrices() {
        return lockedPrices;
    }
}
