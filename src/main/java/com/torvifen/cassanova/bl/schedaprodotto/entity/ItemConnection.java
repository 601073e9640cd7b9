/*
 * Describes a link between two items: the first is held both by id and as a loaded Item, the other
 * only by id, with a type string and an Integer position.
 */
package com.torvifen.cassanova.bl.schedaprodotto.entity;

import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * An item linked to another item.
 */
public interface ItemConnection extends SynchronizedEntity {

    String getIdItem();

    ItemConnection setIdItem(String idItem);

    Item getItem();

    ItemConnection setItem(Item item);

    String getIdConnectedItem();

    ItemConnection setIdConnectedItem(String idConnectedItem);

    String getConnectionType();

    ItemConnection setConnectionType(String connectionType);

    Integer getPosition();

    ItemConnection setPosition(Integer position);

    /**
     * Overriding these SynchronizedEntity setters narrows their return type, so a chain started on
     * an ItemConnection stays an ItemConnection.
     */
    @Override
    ItemConnection setId(String id);

    @Override
    ItemConnection setClock(Long clock);

    @Override
    ItemConnection setLastUpdate(Date lastUpdate);

    @Override
    ItemConnection setLive(Boolean live);
}
