/*
 * Describes the join of an item and a tag, each held both as an id string and as a loaded object.
 */
package com.torvifen.cassanova.bl.schedaprodotto.entity;

import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A tag put on an item.
 */
public interface ItemTag extends SynchronizedEntity {

    String getIdItem();

    ItemTag setIdItem(String idItem);

    Item getItem();

    ItemTag setItem(Item item);

    String getIdTag();

    ItemTag setIdTag(String idTag);

    Tag getTag();

    ItemTag setTag(Tag tag);

    /**
     * The overrides return ItemTag instead of the inherited type, so chained calls keep ItemTag.
     */
    @Override
    ItemTag setId(String id);

    @Override
    ItemTag setClock(Long clock);

    @Override
    ItemTag setLastUpdate(Date lastUpdate);

    @Override
    ItemTag setLive(Boolean live);
}
