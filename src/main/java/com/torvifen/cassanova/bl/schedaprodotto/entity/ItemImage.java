/*
 * Describes one image of an item as a URL string with an Integer position; the item is held both
 * by id and as a loaded Item.
 */
package com.torvifen.cassanova.bl.schedaprodotto.entity;

import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * An image of an item, in position order.
 */
public interface ItemImage extends SynchronizedEntity {

    String getIdItem();

    ItemImage setIdItem(String idItem);

    Item getItem();

    ItemImage setItem(Item item);

    String getImageUrl();

    ItemImage setImageUrl(String imageUrl);

    Integer getPosition();

    ItemImage setPosition(Integer position);

    /**
     * These overrides narrow the inherited setters' return type to ItemImage, so chains keep that
     * type.
     */
    @Override
    ItemImage setId(String id);

    @Override
    ItemImage setClock(Long clock);

    @Override
    ItemImage setLastUpdate(Date lastUpdate);

    @Override
    ItemImage setLive(Boolean live);
}
