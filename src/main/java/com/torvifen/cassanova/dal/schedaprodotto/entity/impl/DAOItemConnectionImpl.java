/*
 * Holds one item connection row: the item (idItem), the item it links to (idConnectedItem), a
 * connectionType string and a position, beside the inherited sync state. Getters return fields as
 * stored.
 */
package com.torvifen.cassanova.dal.schedaprodotto.entity.impl;

import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOItemConnection;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOItemConnectionImpl extends DAOSynchronizedEntityImpl implements DAOItemConnection {

    public String id;
    public String idItem;
    public String idConnectedItem;
    public String connectionType;
    /**
     * position is boxed; null here means unset, and unboxing it into an int throws
     * NullPointerException.
     */
    public Integer position;

    public DAOItemConnectionImpl() {
    }

    /**
     * Fills only the sync state; the link fields stay null.
     */
    public DAOItemConnectionImpl(Long clock, Date lastUpdate, Boolean live) {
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
    public String getIdConnectedItem() {
        return idConnectedItem;
    }

    @Override
    public String getConnectionType() {
        return connectionType;
    }

    @Override
    public Integer getPosition() {
        return position;
    }
}
