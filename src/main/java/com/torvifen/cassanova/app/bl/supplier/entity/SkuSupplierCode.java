/*
 * Contract for one supplier's code on a SKU, holding the SKU and supplier ids, the code itself,
 * the resolved Sku and Supplier objects and a local flag; setters return SkuSupplierCode for
 * chaining.
 */
package com.torvifen.cassanova.app.bl.supplier.entity;

import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A supplier's own code for a SKU.
 */
public interface SkuSupplierCode extends SynchronizedEntity {

    String getIdSku();

    SkuSupplierCode setIdSku(String idSku);

    String getIdSupplier();

    SkuSupplierCode setIdSupplier(String idSupplier);

    String getCode();

    SkuSupplierCode setCode(String code);

    Supplier getSupplier();

    SkuSupplierCode setSupplier(Supplier supplier);

    Sku getSku();

    SkuSupplierCode setSku(Sku sku);

    Boolean getLocal();

    SkuSupplierCode setLocal(Boolean local);

    /**
     * Redeclared only to narrow the return type, so chains keep the SkuSupplierCode setters.
     */
    @Override
    SkuSupplierCode setId(String id);

    @Override
    SkuSupplierCode setClock(Long clock);

    @Override
    SkuSupplierCode setLastUpdate(Date lastUpdate);

    @Override
    SkuSupplierCode setLive(Boolean live);
}
