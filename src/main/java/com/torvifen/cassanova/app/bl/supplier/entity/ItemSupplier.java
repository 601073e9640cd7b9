/*
 * Contract linking an item to a supplier by id, with the resolved Item and Supplier alongside and
 * a local flag; every setter returns ItemSupplier so calls chain.
 */
package com.torvifen.cassanova.app.bl.supplier.entity;

import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A supplier of an item.
 */
public interface ItemSupplier extends SynchronizedEntity {

    String getIdItem();

    ItemSupplier setIdItem(String idItem);

    String getIdSupplier();

    ItemSupplier setIdSupplier(String idSupplier);

    Supplier getSupplier();

    ItemSupplier setSupplier(Supplier supplier);

    Item getItem();

    ItemSupplier setItem(Item item);

    Boolean getLocal();

    ItemSupplier setLocal(Boolean local);

    /**
     * These overrides only narrow the inherited return types to ItemSupplier.
     */
    @Override
    ItemSupplier setId(String id);

    @Override
    ItemSupplier setClock(Long clock);

    @Override
    ItemSupplier setLastUpdate(Date lastUpdate);

    @Override
    ItemSupplier setLive(Boolean live);
}
