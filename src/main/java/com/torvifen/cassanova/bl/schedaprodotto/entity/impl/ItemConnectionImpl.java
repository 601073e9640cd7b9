/*
 * Backs an ItemConnection with public fields that code may also assign directly, skipping the
 * setters. No setter checks or converts its argument, so null is kept as given, and no field gets
 * a default.
 */
package com.torvifen.cassanova.bl.schedaprodotto.entity.impl;

import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemConnection;
import java.util.Date;

/**
 * Plain holder: each setter stores its value and returns this, so calls chain.
 */
public class ItemConnectionImpl implements ItemConnection {

    /**
     * idItem and item are independent: setItem leaves idItem unchanged and setIdItem leaves item
     * unchanged, so a caller that changes one must set the other itself.
     */
    public String idItem;
    public Item item;
    public String idConnectedItem;
    public String connectionType;
    /**
     * Integer, not int, so an unset position reads as null, and unboxing it without a check throws
     * NullPointerException.
     */
    public Integer position;
    public String id;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;
    public Long idSalesPoint;

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public ItemConnectionImpl setIdItem(String idItem) {
        this.idItem = idItem;
        return this;
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public ItemConnectionImpl setItem(Item item) {
        this.item = item;
        return this;
    }

    @Override
    public String getIdConnectedItem() {
        return idConnectedItem;
    }

    @Override
    public ItemConnectionImpl setIdConnectedItem(String idConnectedItem) {
        this.idConnectedItem = idConnectedItem;
        return this;
    }

    @Override
    public String getConnectionType() {
        return connectionType;
    }

    @Override
    public ItemConnectionImpl setConnectionType(String connectionType) {
        this.connectionType = connectionType;
        return this;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public ItemConnectionImpl setPosition(Integer position) {
        this.position = position;
        return this;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ItemConnectionImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public ItemConnectionImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public ItemConnectionImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public ItemConnectionImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    @Override
    public ItemConnectionImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }
}
