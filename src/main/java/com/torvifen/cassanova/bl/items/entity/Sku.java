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

    // The sku's own columns (table sku, as DAOSku reads them): its code and the descriptions printed on receipts and order tickets.

    String getIdItem();

    Sku setIdItem(String idItem);

    String getExternalId();

    Sku setExternalId(String externalId);

    String getCode();

    Sku setCode(String code);

    String getDescriptionLabel();

    Sku setDescriptionLabel(String descriptionLabel);

    String getDescriptionReceipt();

    Sku setDescriptionReceipt(String descriptionReceipt);

    String getDescriptionOrderTicket();

    Sku setDescriptionOrderTicket(String descriptionOrderTicket);

    Integer getPosition();

    Sku setPosition(Integer position);
}
