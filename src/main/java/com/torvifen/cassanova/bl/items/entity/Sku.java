package com.torvifen.cassanova.bl.items.entity;

import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A stock keeping unit of an item: its id, sync state and the item it belongs to.
 */
public interface Sku extends SynchronizedEntity {

    @Override
    Sku setId(String id);

    @Override
    Sku setClock(Long clock);

    @Override
    Sku setLastUpdate(Date lastUpdate);

    @Override
    Sku setLive(Boolean live);

    Item getItem();

    Sku setItem(Item item);
}
