/*
 * Backs an ItemImage with public fields that code may also assign directly, skipping the setters.
 * No setter validates, so a null URL, position or id is stored as given.
 */
package com.torvifen.cassanova.bl.schedaprodotto.entity.impl;

import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemImage;
import java.util.Date;

/**
 * Plain holder: each setter stores its value and returns this, so calls chain.
 */
public class ItemImageImpl implements ItemImage {

    /**
     * idItem and item are kept apart: setting either leaves the other as it was, so a caller that
     * swaps the item must update both.
     */
    public String idItem;
    public Item item;
    /**
     * Kept as a plain string and never parsed, so any text set here is returned unchanged.
     */
    public String imageUrl;
    /**
     * Integer, not int: an image with no position set returns null, and unboxing that throws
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
    public ItemImageImpl setIdItem(String idItem) {
        this.idItem = idItem;
        return this;
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public ItemImageImpl setItem(Item item) {
        this.item = item;
        return this;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public ItemImageImpl setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    /**
     * Returning ItemImageImpl rather than ItemImage is a covariant override the interface allows.
     */
    @Override
    public ItemImageImpl setPosition(Integer position) {
        this.position = position;
        return this;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ItemImageImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public ItemImageImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public ItemImageImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public ItemImageImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    @Override
    public ItemImageImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }
}
