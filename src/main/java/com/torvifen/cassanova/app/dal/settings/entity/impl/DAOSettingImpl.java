/*
 * Holds one setting row as a key and value string pair with device and local flags. The full
 * constructor fills every field and hands clock, lastUpdate and live to the superclass; setValue
 * is the only mutator and returns this for chaining.
 */
package com.torvifen.cassanova.app.dal.settings.entity.impl;

import com.torvifen.cassanova.app.dal.settings.entity.DAOSetting;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSettingImpl extends DAOSynchronizedEntityImpl implements DAOSetting {

    public String id;
    public String key;
    public String value;
    public Boolean device;
    public Boolean local;

    public DAOSettingImpl() {
    }

    public DAOSettingImpl(String id, String key, String value, Boolean device, Boolean local, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.key = key;
        this.value = value;
        this.device = device;
        this.local = local;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public Boolean getDevice() {
        return device;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }


    /**
     * Implements DAOSetting.setValue with the narrower return type DAOSettingImpl; it changes only
     * the value field, leaving key, id and the sync values untouched.
     */
    public DAOSettingImpl setValue(String value) {
        this.value = value;
        return this;
    }
}
