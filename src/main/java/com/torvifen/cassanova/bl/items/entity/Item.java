package com.torvifen.cassanova.bl.items.entity;

import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A catalog item. Only its id and sync state are held here.
 */
public interface Item extends SynchronizedEntity {

    @Override
    Item setId(String id);

    @Override
    Item setClock(Long clock);

    @Override
    Item setLastUpdate(Date lastUpdate);

    @Override
    Item setLive(Boolean live);
}
