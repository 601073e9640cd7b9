package com.torvifen.cassanova.bl.items.entity;

import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A stock keeping unit of an item. Only its id and sync state are held here.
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
}
