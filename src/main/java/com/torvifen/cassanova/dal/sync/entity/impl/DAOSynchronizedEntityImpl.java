/*
 * Keeps the sync clock, last update time and live flag in public fields, read through the getters
 * and changed through chaining setters. The same state can be written into an Android Parcel and
 * read back from one, in a fixed order.
 */
package com.torvifen.cassanova.dal.sync.entity.impl;

import android.os.Parcel;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

import java.util.Date;

/**
 * Base of the stored entities: holds the sync state, and parcels it before a subclass's own fields.
 */
public class DAOSynchronizedEntityImpl implements DAOSynchronizedEntity {

    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAOSynchronizedEntityImpl() {
    }

    public DAOSynchronizedEntityImpl(Long clock, Date lastUpdate, Boolean live) {
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
    }

    /**
     * Reads in the order writeToParcel writes: clock, then the time as epoch milliseconds, then
     * live; a null time comes back as a null lastUpdate.
     */
    public DAOSynchronizedEntityImpl(Parcel in) {
        this.clock = (Long) in.readValue(Long.class.getClassLoader());
        Long time = (Long) in.readValue(Long.class.getClassLoader());
        this.lastUpdate = time != null ? new Date(time) : null;
        this.live = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(clock);
        // The Date goes in as its getTime() milliseconds, or null, so the reader can rebuild it
        // with new Date.
        dest.writeValue(lastUpdate != null ? lastUpdate.getTime() : null);
        dest.writeValue(live);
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

    /**
     * Returns this typed as the base class, so a chain like setClock(5L).setLive(true) yields a
     * DAOSynchronizedEntityImpl.
     */
    public DAOSynchronizedEntityImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public DAOSynchronizedEntityImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    public DAOSynchronizedEntityImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }
}
