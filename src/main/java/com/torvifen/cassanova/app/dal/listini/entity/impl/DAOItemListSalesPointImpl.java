/*
 * Holds one row linking a sales point to an item list through itemListId.
 */
package com.torvifen.cassanova.app.dal.listini.entity.impl;

import com.torvifen.cassanova.app.dal.listini.entity.DAOItemListSalesPoint;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOItemListSalesPointImpl extends DAOSynchronizedEntityImpl implements DAOItemListSalesPoint {

    public String id;
    public String itemListId;

    public DAOItemListSalesPointImpl() {
    }

    /**
     * Passes only clock, lastUpdate and live to the superclass; id and itemListId remain null
     * until a reader assigns them.
     */
    public DAOItemListSalesPointImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getItemListId() {
        return itemListId;
    }
}
