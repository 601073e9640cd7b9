/*
 * Holds one tag row: an id, its value text and a local flag, beside the inherited sync state;
 * getters return fields as stored.
 */
package com.torvifen.cassanova.dal.schedaprodotto.entity.impl;

import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOTag;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOTagImpl extends DAOSynchronizedEntityImpl implements DAOTag {

    public String id;
    public String value;
    /**
     * local is a boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean local;

    public DAOTagImpl() {
    }

    public DAOTagImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }
}
