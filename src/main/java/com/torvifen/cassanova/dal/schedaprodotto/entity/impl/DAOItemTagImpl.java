/*
 * Holds one item tag row linking an item (idItem) to a tag (idTag), with the inherited sync clock,
 * last update and live flag. Getters return fields as stored.
 */
package com.torvifen.cassanova.dal.schedaprodotto.entity.impl;

import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOItemTag;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOItemTagImpl extends DAOSynchronizedEntityImpl implements DAOItemTag {

    public String id;
    public String idItem;
    public String idTag;

    public DAOItemTagImpl() {
    }

    /**
     * Sets only the sync state; the id and both link ids stay null.
     */
    public DAOItemTagImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public String getIdTag() {
        return idTag;
    }
}
