/*
 * Backs an ItemTag with public fields open to direct assignment. Each id and its object are
 * separate fields with no link between them, and no setter rejects null.
 */
package com.torvifen.cassanova.bl.schedaprodotto.entity.impl;

import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemTag;
import com.torvifen.cassanova.bl.schedaprodotto.entity.Tag;
import java.util.Date;

/**
 * Plain holder: each setter stores its value and returns this, so calls chain.
 */
public class ItemTagImpl implements ItemTag {

    /**
     * setItem does not copy the item's id into idItem, and setIdItem does not clear item, so after
     * changing one the two can disagree until the other is set.
     */
    public String idItem;
    public Item item;
    /**
     * Same pairing as idItem and item: idTag and tag change only through their own setters or by
     * direct assignment.
     */
    public String idTag;
    public Tag tag;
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
    public ItemTagImpl setIdItem(String idItem) {
        this.idItem = idItem;
        return this;
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public ItemTagImpl setItem(Item item) {
        this.item = item;
        return this;
    }

    @Override
    public String getIdTag() {
        return idTag;
    }

    @Override
    public ItemTagImpl setIdTag(String idTag) {
        this.idTag = idTag;
        return this;
    }

    @Override
    public Tag getTag() {
        return tag;
    }

    /**
     * Stores the reference, so later changes to that Tag object show through getTag.
     */
    @Override
    public ItemTagImpl setTag(Tag tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ItemTagImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public ItemTagImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public ItemTagImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public ItemTagImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    @Override
    public ItemTagImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }
}
