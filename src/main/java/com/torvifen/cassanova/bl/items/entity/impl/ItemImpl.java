package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.Item;
import java.util.Date;

/**
 * Plain holder: each setter stores its value and returns this, so calls chain.
 */
public class ItemImpl implements Item {

    public String id;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;
    public Long idSalesPoint;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ItemImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public ItemImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public ItemImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public ItemImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    @Override
    public ItemImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }
}
