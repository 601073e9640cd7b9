/*
 * Holds one scale row as DAOScale describes it: an id, a description, a model, a config string and
 * a code, plus the inherited sync clock, last update and live flag. Getters return fields as
 * stored.
 */
package com.torvifen.cassanova.dal.scale.entity.impl;

import com.torvifen.cassanova.dal.scale.entity.DAOScale;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOScaleImpl extends DAOSynchronizedEntityImpl implements DAOScale {

    public String id;
    public String description;
    public String model;
    public String config;
    public String code;

    public DAOScaleImpl() {
    }

    /**
     * Sets only the sync state; the scale's own fields stay null.
     */
    public DAOScaleImpl(Long clock, Date lastUpdate, Boolean live) {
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
    public String getModel() {
        return model;
    }

    @Override
    public String getConfig() {
        return config;
    }

    @Override
    public String getCode() {
        return code;
    }
}
